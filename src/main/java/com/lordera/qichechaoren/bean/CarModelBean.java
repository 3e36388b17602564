package com.lordera.qichechaoren.bean;

import java.util.List;

/** A car make in the model picker: its name, its logo and the names of its models. */
public class CarModelBean {
    private String name;
    private String pic;
    private List<String> childs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getChilds() {
        return childs;
    }

    public void setChilds(List<String> childs) {
        this.childs = childs;
    }
}
