/*
 * Serializable bean with no fields, so its instances carry no data.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class DemoBean implements Serializable {
}
