package cn.solvavan.app.bean;

/**
 * Answer to reserving a car.
 */
public class OrderCarBean extends BaseBean {
}
