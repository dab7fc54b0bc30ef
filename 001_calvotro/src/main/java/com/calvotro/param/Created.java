/*
 * Holds up to four bounds on creation time. The private constructor leaves Builder.build() as the
 * only way to make one, and a bound that is never set stays null.
 */
package com.calvotro.param;

/**
 * The created filter of the list params, in milliseconds: sent as created[gt]=..., and so on.
 */
public class Created {

    private Long gt;
    private Long gte;
    private Long lt;
    private Long lte;

    /**
     * The bounds are stored as given; nothing compares them, so gt may exceed lt.
     */
    private Created(Long gt, Long gte, Long lt, Long lte) {
        this.gt = gt;
        this.gte = gte;
        this.lt = lt;
        this.lte = lte;
    }

    /**
     * In the test, new Builder().setGt(5L).build() became the map entry created = {gt=5} in the
     * list params.
     */
    public static class Builder {
        private Long gt;
        private Long gte;
        private Long lt;
        private Long lte;

        public Builder setGt(Long gt) {
            this.gt = gt;
            return this;
        }

        public Builder setGte(Long gte) {
            this.gte = gte;
            return this;
        }

        public Builder setLt(Long lt) {
            this.lt = lt;
            return this;
        }

        public Builder setLte(Long lte) {
            this.lte = lte;
            return this;
        }

        public Created build() {
            return new Created(this.gt, this.gte, this.lt, this.lte);
        }
    }
}
