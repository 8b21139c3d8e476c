/*
 * Empty Serializable type that holds only its serialVersionUID and carries no data.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class Result implements Serializable {
    private static final long serialVersionUID = 8021109077572225016L;
}
