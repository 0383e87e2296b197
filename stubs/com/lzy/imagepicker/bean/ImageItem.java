/*
 * Stand-in for lzy ImagePicker's ImageItem (com.lzy.widget:imagepicker, not served): one picked
 * image file, returned by ImageGridActivity.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
}
