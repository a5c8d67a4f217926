/*
 * Holds an integer info code and a text description, with plain accessors and no validation; the
 * defaults are 0 and null.
 */
package com.almelio.quanjdh.model.serach;

public class Status {
    private int infocode;
    private String cndesc;

    public String getCndesc() {
        return cndesc;
    }

    public void setCndesc(String cndesc) {
        this.cndesc = cndesc;
    }

    public int getInfocode() {
        return infocode;
    }

    public void setInfocode(int infocode) {
        this.infocode = infocode;
    }
}
