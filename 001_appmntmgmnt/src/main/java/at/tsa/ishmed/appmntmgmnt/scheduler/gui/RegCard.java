/*
 * Plain value object for one register card: an index, an ID, a description, a Titel inscription
 * and two layout widths, each with a getter and setter. The constructors store their values
 * through final setters, and free drops the object references.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;

public class RegCard {

    protected int regCardIndex;
    protected String regCardID;
    protected String description;
    protected Titel inscription;
    /**
     * Neither width is set by a constructor, so both stay 0 until their setters are called.
     */
    protected int widthOfBlank;
    protected int widthOfDescription;

    public int getWidthOfDescription() {
        return widthOfDescription;
    }

    public void setWidthOfDescription(int widthOfDescription) {
        this.widthOfDescription = widthOfDescription;
    }

    public RegCard(int newRegCardIndex, String newRegCardID,
            String newDescription, Titel newInscription) {
        // These setters are final, so a subclass cannot change what the constructor stores.
        setRegCardIndex(newRegCardIndex);
        setRegCardID(newRegCardID);
        setDescription(newDescription);
        setInscription(newInscription);
    }

    public RegCard(int newRegCardIndex, String newRegCardID,
            Titel newInscription) {
        // The description is taken from the inscription, so a null newInscription throws a
        // NullPointerException here before any field is set.
        this(newRegCardIndex, newRegCardID, newInscription.getDescription(),
                newInscription);
    }

    @Override    
    public String toString() {
        // Only the index, ID and description appear; the inscription and the widths are left out.
        return "\nRegCard:\n" + "regCardIndex: " + regCardIndex + "\n"
                + "regCardID: " + regCardID + "\n" + "description: "
                + description;
    }

    public String getDescription() {
        return description;
    }

    public final void setDescription(String desc) {
        this.description = desc;
    }

    public String getRegCardID() {
        return regCardID;
    }

    public final void setRegCardID(String newRegCardID) {
        this.regCardID = newRegCardID;
    }

    public int getRegCardIndex() {
        return regCardIndex;
    }

    public final void setRegCardIndex(int newRegCardIndex) {
        this.regCardIndex = newRegCardIndex;
    }

    public Titel getInscription() {
        return inscription;
    }

    public final void setInscription(Titel newInscription) {
        this.inscription = newInscription;
    }

    public void free() {
        // Clears the references only; the index and both widths keep their values.
        regCardID = null;
        description = null;
        inscription = null;
    }

    public int getWidthOfBlank() {
        return widthOfBlank;
    }

    public void setWidthOfBlank(int widthOfBlank) {
        this.widthOfBlank = widthOfBlank;
    }
}
