/*
 * Pairs a payload of type E with err_msg and ret_code. ret_code reads 0 and err_msg reads null
 * until they are set.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class BaseEntityY<E> implements Serializable {

    /**
     * Serializing works only if data's runtime object is Serializable; otherwise writeObject
     * throws NotSerializableException.
     */
    private E data;
    private String err_msg;
    private int ret_code;

    public E getData() {
        return data;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setData(E data) {
        this.data = data;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }
}
