/*
 * Plain holder for a menu entry's ID, description and function code, with getters, setters and a
 * multi-line text form.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui;

public class Menu {

    protected String menuID = null;
    protected String desc = null;
    protected String fCode = null;

    public Menu(String menuID, String desc, String fCode) {
        this.menuID = menuID;
        this.desc = desc;
        this.fCode = fCode;
    }

    @Override    
    public String toString() {
        return "\nMenu:\n" + "menuID: " + menuID + "\n" + "description: "
                + desc + "\n" + "fCode: " + fCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFCode() {
        return fCode;
    }

    public void setFCode(String code) {
        fCode = code;
    }

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    /**
     * Nulls all three fields; the object can still be used afterwards, but the getters and
     * toString then show null.
     */
    public void free() {
        menuID = null;
        desc = null;
        fCode = null;
    }
}
