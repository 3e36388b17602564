/*
 * Stand-in for com.bigkoo:convenientbanner (not served by Maven Central): makes a Holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
