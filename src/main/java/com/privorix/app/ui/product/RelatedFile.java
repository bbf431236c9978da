/*
 * Plain bean that holds one related file's document path through a getter and setter.
 */
package com.privorix.app.ui.product;

/**
 * 产品的相关文件（图片）
 */
public class RelatedFile {
    private String doc_path;

    public String getDoc_path() {
        return doc_path;
    }

    public void setDoc_path(String doc_path) {
        this.doc_path = doc_path;
    }
}
