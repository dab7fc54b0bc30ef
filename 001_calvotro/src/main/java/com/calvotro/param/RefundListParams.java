/*
 * Refund list query that adds a payment filter, which Gson writes under the key payment, to the
 * shared paging and filter fields of GenericListParams. The nested Builder collects all seven
 * values, each optional, and build passes them by position to the constructor, which hands the
 * first six to the superclass.
 */
package com.calvotro.param;

import com.google.gson.annotations.SerializedName;

public class RefundListParams extends GenericListParams {

    @SerializedName("payment")
    private String payment;

    protected RefundListParams(String ids, Created created, String customer, String endingBefore, Long limit, String startingAfter, String payment) {
        super(ids, created, customer, endingBefore, limit, startingAfter);
        this.payment = payment;
    }

    public static class Builder {
        private String ids;
        private Created created;
        private String customer;
        private String endingBefore;
        private Long limit;
        private String startingAfter;
        private String payment;

        /**
         * Any setter never called leaves its value null. For example, a builder given only
         * setLimit(10L) yields params with limit 10 and the other six fields null.
         */
        public RefundListParams build() {
            return new RefundListParams(this.ids, this.created, this.customer, this.endingBefore, this.limit, this.startingAfter, this.payment);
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

        public Builder setPayment(String payment) {
            this.payment = payment;
            return this;
        }
    }
}
