/*
 * Carries the order list filters, the same six as the charge filters. Because the constructor is
 * protected, outside code builds them through the nested Builder, whose build() hands every
 * collected value, null when unset, to GenericListParams.
 */
package com.calvotro.param;

/**
 * The list filters of orders, those of GenericListParams.
 */
public class OrderListParams extends GenericListParams {

    /**
     * Keep the argument order equal to the GenericListParams constructor. ids, customer,
     * endingBefore and startingAfter are all Strings, so a swap compiles but sends a value under
     * the wrong filter.
     */
    protected OrderListParams(String ids, Created created, String customer, String endingBefore, Long limit, String startingAfter) {
        super(ids, created, customer, endingBefore, limit, startingAfter);
    }

    /**
     * Each setter returns this for chaining, and calling a setter twice keeps only the second
     * value. An empty Builder gives params with every filter null.
     */
    public static class Builder {
        private String ids;
        private Created created;
        private String customer;
        private String endingBefore;
        private Long limit;
        private String startingAfter;

        /**
         * Each call makes a new params object from the Builder's current values.
         */
        public OrderListParams build() {
            return new OrderListParams(this.ids, this.created, this.customer, this.endingBefore, this.limit, this.startingAfter);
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
