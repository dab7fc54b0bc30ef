/*
 * Carries the charge list filters; because the constructor is protected, outside code builds them
 * through the nested Builder. Its build() passes all six collected values to GenericListParams,
 * and any filter never set goes in as null.
 */
package com.calvotro.param;

/**
 * The list filters of charges, those of GenericListParams.
 */
public class ChargeListParams extends GenericListParams {

    /**
     * The argument order must match the GenericListParams constructor. Four of the six are
     * Strings, so swapping two of them still compiles but sends one filter under another's name.
     */
    protected ChargeListParams(String ids, Created created, String customer, String endingBefore, Long limit, String startingAfter) {
        super(ids, created, customer, endingBefore, limit, startingAfter);
    }

    public static class Builder {
        private String ids;
        private Created created;
        private String customer;
        private String endingBefore;
        private Long limit;
        private String startingAfter;

        /**
         * A Builder can be built more than once; each build() makes a new params object from the
         * values set so far.
         */
        public ChargeListParams build() {
            return new ChargeListParams(this.ids, this.created, this.customer, this.endingBefore, this.limit, this.startingAfter);
        }

        public Builder setIds(String ids) {
            this.ids = ids;
            return this;
        }

        public Builder setCreated(Created created) {
            this.created = created;
            return this;
        }

        public Builder setCustomer(String customer) {
            this.customer = customer;
            return this;
        }

        public Builder setEndingBefore(String endingBefore) {
            this.endingBefore = endingBefore;
            return this;
        }

        public Builder setLimit(Long limit) {
            this.limit = limit;
            return this;
        }

        public Builder setStartingAfter(String startingAfter) {
            this.startingAfter = startingAfter;
            return this;
        }
    }
}
