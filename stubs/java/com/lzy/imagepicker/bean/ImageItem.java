// Stand-in for com.lzy.widget:imagepicker (ImageItem), which no registry here serves.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture: the path of its file.
 */
public class ImageItem implements Serializable {
    public String path;
}
