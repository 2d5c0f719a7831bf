/*
 * Parent for posting models built with no listener, parameter or request type.
 */
package commonlibrary.model;

public abstract class AbstractPostModel extends BaseModel {

    protected AbstractPostModel() {
        super(null, null, 0);
    }
}
