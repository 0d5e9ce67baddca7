/*
 * Wraps a store's package template, read as getPackageTemplate() then its name and price; the
 * template is null if absent.
 */
package com.talvotia.trip.entity;

/** Renewal package of a store (getStorePackage). */
public class StorePackageEntity {
    private PackageTemplateBean packageTemplate;

    public PackageTemplateBean getPackageTemplate() { return packageTemplate; }

    public static class PackageTemplateBean {
        private String packageName;
        /**
         * Primitive double, 0.0 when absent.
         */
        private double packagePrice;

        public String getPackageName() { return packageName; }
        public double getPackagePrice() { return packagePrice; }
    }
}
