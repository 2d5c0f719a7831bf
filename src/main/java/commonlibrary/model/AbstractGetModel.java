/*
 * Parent for models built with no listener, parameter or request type.
 */
package commonlibrary.model;

public abstract class AbstractGetModel extends BaseModel {

    protected AbstractGetModel() {
        super(null, null, 0);
    }
}
