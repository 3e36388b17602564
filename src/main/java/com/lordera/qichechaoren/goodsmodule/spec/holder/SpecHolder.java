/*
 * Wraps one Spec given at construction and returns that same reference from getSpec.
 */
package com.lordera.qichechaoren.goodsmodule.spec.holder;

import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;

public class SpecHolder{

    Spec spec;


    public SpecHolder(Spec spec) {
        this.spec = spec;
    }

    public Spec getSpec() {
        return spec;
    }
}
