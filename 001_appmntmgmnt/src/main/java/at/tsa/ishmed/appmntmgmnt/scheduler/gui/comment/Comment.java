/*
 * Swing area that shows one scheduler comment, built in one of two modes chosen by the
 * constructor: the full constructor marks it new and lays out a padded label with a bottom border,
 * while the short one shows the description as plain text. Both routes go through initComponent,
 * which stores the attributes, gets fonts and colours from Helper and picks the tooltip font. A
 * mouse click clears the helper's app and area selections and the scheduler's
 * SelectedCommentController, then adds this comment to that controller or removes it; only new
 * comments draw a selection border. A double click or a right click also records the resource ID
 * in SchedulerProperty, and then fires an event or opens a popup menu.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SelectedCommentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.CommentScrollPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

public class Comment extends BaseJArea {

    private static final long serialVersionUID = 470019979087061074L;
    protected String commentID;    
    protected String resID;
    protected String description;
    protected String toolTip;
    
    // holds the name of the font for the tooltip
    protected String toolTipFontName = null;
    private String backGroundColorString;    
    private String fontName;
    private int fontSize;
    private String fontBold;
    private String fontItalic;
    private String fontColor;
    
    /**
     * Set only through setCommentBorder; getXForTooltip reads its bounds, and free releases it.
     */
    private CommentResource commentBorder;
    protected String menuID;
    /**
     * Neither constructor sets it, so it stays 0 until setCWidth is called.
     */
    protected int cWidth;
    protected DefaultLabel label;
    protected int comHeight;
    /**
     * True for the full constructor and false for the short one; it picks the layout branch,
     * whether selection borders are drawn and the tooltip y position, and it is passed to
     * helper.getFontColor.
     */
    protected boolean newComment;
    /**
     * Only setSelected changes it, and that returns early for old comments, so for them it stays
     * false.
     */
    protected boolean selected = false;    
    protected boolean noTooltip = false;
    protected boolean hasLongText  = false;
    protected CommentScrollPane commentScrollPane;
    
    /**
     * A long run of spaces ending in X, appended to the label text when hasLongText is set.
     */
    protected static final String LONGTEXTEXTANTION = "                                                                                                                                                                                                                                                                                                                                                                                                                               X";
    
    public Comment(String commentID, 
            String resID, 
            String description,
            String toolTip, 
            String menuID, 
            String backgroundColor, 
            int comHeight, 
            String fontName, 
            int fontSize,
            String fontBold, 
            String fontItalic, 
            String fontColor,
            boolean noTooltip,
            boolean hasLongText,
            SchedulerProperty schedulerProperty, 
            Scheduler core, 
            Helper pvHelper) {
        super(schedulerProperty, pvHelper, core);
        // Must be set before initComponent, which reads it for the foreground colour and the
        // layout branch.
        newComment = true;
        initComponent(commentID, resID, description, toolTip, menuID, 
                backgroundColor, comHeight, fontName, fontSize, fontBold, 
                fontItalic, fontColor, noTooltip, hasLongText);
    }

    public Comment(String commentID, 
            String description, 
            String backGroundColorString, 
            String fontName, 
            int fontSize,
            String fontBold, 
            String fontItalic, 
            String fontColor, 
            String menuID, 
            SchedulerProperty schedulerProperty, 
            Scheduler core, 
            Helper pvHelper) {
        super(schedulerProperty, pvHelper, core);
        newComment = false;
        
        // Reuses commentID as the resID and the description as the tooltip, with height 0, the
        // tooltip enabled and no long-text padding.
        initComponent(commentID, commentID, description, description, menuID, 
                backGroundColorString, 0, fontName, fontSize, fontBold, 
                fontItalic, fontColor, false, false);
    }
    
    private void initComponent(String commentID, 
            String resID, 
            String description,
            String toolTip, 
            String menuID, 
            String backgroundColor, 
            int comHeight, 
            String fontName, 
            int fontSize,
            String fontBold, 
            String fontItalic, 
            String fontColor,
            boolean noTooltip,
            boolean hasLongText) {

        setCommentID(commentID);
        setResID(resID);
        setDescription(description);
        // noTooltip and the description are stored before setToolTip, because setToolTip reads
        // both to choose its fallback.
        setNoTooltip(noTooltip);
        setToolTip(toolTip);
        setBackGroundColorString(backgroundColor);
        setFontName(fontName);    
        setFontSize(fontSize);    
        setFontBold(fontBold);
        setFontItalic(fontItalic);
        setFontColor(fontColor);
        setMenuID(menuID);
        setComHeight(comHeight);
        setHasLongText(hasLongText);

        // Bold and italic arrive as strings and are turned into booleans by
        // helper.getBooleanValue.
        setFont(helper.getFont(fontName, fontSize, helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic), true));
        setForeground(helper.getFontColor(fontColor, newComment));        
        setBackground(helper.getColor(backgroundColor));

        if (newComment) {
            
            setLayout(new BorderLayout(0, 0));
            
            if (hasLongText) {                
                label = new DefaultLabel(description + LONGTEXTEXTANTION, scheduler, true);
            }
            else {
                label = new DefaultLabel(description, scheduler, true);
            }
            
            // The label copies this area's font and colour and is non-opaque, so the panel
            // background shows through it.
            label.setFont(getFont());
            label.setForeground(getForeground());            
            label.setBackground(helper.getColor(backgroundColor));
            label.setOpaque(false);
            
            label.setFocusable(Flag.focus);
            label.setRequestFocusEnabled(Flag.reFou);
            
            setAlignmentY(0.0f);
            
            // A 2x2 spacer on the west side keeps the label off the left edge, and the comment
            // panel fills the centre.
            DefaultPanel leftSpacePanel = new DefaultPanel();
            DefaultPanel commentPanel = new DefaultPanel();
            
            leftSpacePanel.setBackground(null);            
            leftSpacePanel.setBackground(helper.getColor(backgroundColor));
            leftSpacePanel.setForeground(getForeground());            
            leftSpacePanel.setPreferredSize(new Dimension(2, 2));            
            
            leftSpacePanel.setFocusable(Flag.focus);
            leftSpacePanel.setRequestFocusEnabled(Flag.reFou);
            
            commentPanel.setBackground(helper.getColor(backgroundColor));
            commentPanel.setForeground(getForeground());
            
            commentPanel.setFocusable(Flag.focus);
            commentPanel.setRequestFocusEnabled(Flag.reFou);
            
            add(leftSpacePanel, BorderLayout.WEST);
            add(commentPanel, BorderLayout.CENTER);
            
            commentPanel.setLayout(new BorderLayout(0, 0));
            commentPanel.add(label, BorderLayout.CENTER);
            
            setBorderDefault();
        }
        else {
            // Old comments show their description as plain text in the area itself, with no label
            // or panels.
            setText(description);
        }
        
        // Swaps in the font that helper.getFontForString returns for the description; this runs
        // after the label copied the font, so the label keeps the earlier one.
        if ((getDescription() != null) && !getDescription().equalsIgnoreCase("")) {
            setFont(helper.getFontForString(getFont(), getDescription()));
        }
        
        // toolTipFontName stays null when the tooltip is null or empty; otherwise it takes the
        // name of the font chosen for the tooltip text, or schedulerProperty.fontDefault when no
        // font is returned.
        if ((getToolTip() != null) && !getToolTip().equalsIgnoreCase("")) {
            Font toolTipFont = helper.getFontForString(getFont(), getToolTip());
            
            if (toolTipFont != null) {                
                toolTipFontName = toolTipFont.getName();
            }
            else {
                toolTipFontName = schedulerProperty.fontDefault;
            }            
        }
        
        setFocusable(Flag.focus);
        setRequestFocusEnabled(Flag.reFou);
    }

    protected void setBorderDefault() {
        // A one-pixel line along the bottom in the scheduler border colour, used as the unselected
        // look.
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, schedulerProperty.border));
    }
    
    @Override
    public String toString() {
    	return "\nComment:\n" + "CommentID: " + commentID + "\n" + "resID: "
                + resID + "\n" + "description: " + description + "\n"
                + "tooltip: " + toolTip + "\n" + "Tooltip Disabled: " + noTooltip + "\n"                                
                + "backGroundColor: " + backGroundColorString + "\n" 
                + "fontName: " + fontName + "\n" 
                + "fontSize: " + fontSize  + "\n" 
                + "fontBold: " + fontBold + "\n" 
                + "fontItalic: " + fontItalic + "\n"
                + "fontColor: " + fontColor;
    }

    /**
     * Sets this comment selected with a border.
     * @param select 
     */
    public void setSelected(boolean select) {
        
        // Old comments never get a selection border, and selected stays false for them.
        if (!newComment) return;
        
        if (select) {
            selected = true;
            setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 2));
        }
        else {
            setBorderDefault();
            selected = false;
        }
        // Invalidate and repaint so the new border is laid out and drawn.
        this.invalidate();
        this.repaint();
    }
    
    protected void changeSelection(boolean secectThis) {
        setSelected(secectThis);
        
        if (secectThis) {
            // Selecting first clears every other app, area and comment selection, then registers
            // this comment with the controller.
            removeSelectionOthers();
            addSelectedThis();
        }
        else {
            removeSelectThis();
        }        
    }
    
    protected void removeSelectionOthers() {
        
        // Remove areas and apps!
        helper.removeSelectedApps();
        helper.removeAreas();
        
        SelectedCommentController selComCon = scheduler.getSelComCon();
        
        // Skipped when the scheduler has no controller or the controller holds nothing.
        if ((selComCon == null) || (selComCon.isEmpty())) return;
        
        selComCon.unselectAll();
    }
    
    protected void removeSelectThis() {
        
        SelectedCommentController selComCon = scheduler.getSelComCon();
        
        if ((selComCon == null) || (selComCon.isEmpty())) return;
        
        selComCon.remove(this);
    }
    
    protected void addSelectedThis() {
        
        SelectedCommentController selComCon = scheduler.getSelComCon();
        
        // Only a missing controller stops the add; an empty controller still receives this
        // comment.
        if (selComCon == null) return;
        
        selComCon.addSelectedComment(this);
    }
        
    @Override
    public void mouseClicked (MouseEvent mouseEvent) {
        int button = mouseEvent.getButton();
        int clickCount = mouseEvent.getClickCount();        
        // Read before the selections are cleared below, so the single-click toggle uses the state
        // at the moment of the click.
        boolean wasSelected = selected;
        // Runs first, so functionRaistAt is already set when a double click fires its event.
        setTargetArea();
        // Every click, whatever the button, clears the other selections first.
        removeSelectionOthers();
        
        if (button == MouseEvent.BUTTON1) {            
            // On a double click the resource ID is recorded, a new comment is selected while an
            // old one is deselected, and event -2550 is then fired.
            if (clickCount > 1) {                
                // Comment selected
                schedulerProperty.selectedResIDForComment = resID;
                
                // set selected in the line
                if (newComment) {
                    changeSelection(true);
                }
                else {
                    changeSelection(false);
                }                
                helper.fireEvent(-2550);
            }
            else { 
                // A single click toggles the selection; an old comment's selected flag stays
                // false, so each single click takes the select path and calls addSelectedComment
                // again.
                changeSelection(!wasSelected);

                // repaint the parent after the selection change
                this.getParent().repaint();
            }
        } 
        else if (button == MouseEvent.BUTTON3) {
            schedulerProperty.selectedResIDForComment = resID;
            
            // With newMenu set, mouseClickedRight handles the click; otherwise this comment is
            // selected and the old-style popup is built at the click position.
            if (schedulerProperty.newMenu) {
                mouseClickedRight(mouseEvent);
            }
            else {
                // Right click opens menu on this resource, set selected!
                changeSelection(true);

                popupX = mouseEvent.getX();
                popupY = mouseEvent.getY();
                makePopupMenuOld();
            }
        }        
    }
    
    @Override
    protected void setTargetArea() {
        schedulerProperty.functionRaistAt = 3;
    }

    @Override
    public void mouseMoved(MouseEvent moveEvent) {        
        mouseEvent = moveEvent;
        // The event is always kept in mouseEvent, but the tip window opens only when the tooltip
        // has text and noTooltip is false.
        if (toolTip != null && !toolTip.equals("") && !noTooltip) {
            showTipWindow(helper.buildTooltipText(getToolTip(), false, toolTipFontName));
        }
    }    
    
    @Override
    protected int getXForTooltip(int x) {
        // Shifts x by the x offset of commentBorder; if setCommentBorder was never called, this
        // throws a NullPointerException.
        return x + commentBorder.getBounds().x;
    }

    @Override
    protected int getYForTooltip() {
        // New comments use their own y, while old ones fall back to the base class rule.
        if (newComment) {
            return getY();
        }
        else {
            return super.getYForTooltip();
        }
    }

    public void setCommentBorder(CommentResource commentBorder) {
        this.commentBorder = commentBorder;
    }
    
    protected void makePopupMenuOld() {
        // no menus to be selected
        if ((schedulerProperty.menus == null)
                || schedulerProperty.menus.isEmpty()) {
            return;
        }

        popup = new JDefaultPopupMenu(schedulerProperty, this);
        
        // The popup is shown only when helper.addMenuItem returns true for this menuID.
        if (helper.addMenuItem(this, popup, menuID, false)) { 
            showPopupMenu(true);
        }
    }

    public String getBackGroundColorString() {
        return backGroundColorString;
    }
    
    public CommentResource getCommentBorder() {
        return commentBorder;
    }

    public String getDescription() {
        return description;
    }
   
    public String getFontBold() {
        return fontBold;
    }
    
    public String getFontColor() {
        return fontColor;
    }
    
    public String getFontItalic() {
        return fontItalic;
    }
    
    public String getFontName() {
        return fontName;
    }
    
    public int getFontSize() {
        return fontSize;
    }
    
    public String getMenuID() {
        return menuID;
    }
    
    public String getResID() {
        return resID;
    }   
    
    public int getCWidth() {
        return cWidth;
    }

    public void setCWidth(int comWidth) {
        this.cWidth = comWidth;
    }

    @Override
    public void free() {
    	// Releases references and frees commentBorder before dropping it; commentID, toolTip and
    	// label keep their values.
    	resID = null;
        description = null;
        backGroundColorString = null;        
        fontName = null;
        fontBold = null;
        fontItalic = null;
        fontColor = null;
        if (commentBorder != null) commentBorder.free();
        commentBorder = null;
        menuID = null;
        
        commentScrollPane = null;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getToolTip() {
        return toolTip;
    }
    
    protected void setCommentID(String newCommentID) {
        commentID = newCommentID;
    }
    
    protected void setResID(String newResID) {
        resID = newResID;
    }
    
    protected void setDescription(String newDescription) {
        description = newDescription;
    }
    
    protected void setToolTip(String newToolTip) {
        // Because && binds before ||, a non-empty tooltip is kept, noTooltip keeps the value as
        // given even when it is null or empty, and any other case uses the description; for
        // example, toolTip "" with noTooltip false becomes the description.
        if ((newToolTip != null) 
                && !newToolTip.equalsIgnoreCase("")
                || noTooltip) {
             toolTip = newToolTip;
        }
        else {
            toolTip = description;
        }        
    }
    
    protected void setBackGroundColorString(String newBackgroundColor) {
        backGroundColorString = newBackgroundColor;
    }
    
    protected void setFontName(String newFontName) {
        fontName = newFontName;
    }
    
    protected void setFontSize(int newFontSize) {
        fontSize = newFontSize;
    }
    
    protected void setFontBold(String newFontBold) {
        fontBold = newFontBold;
    }
    
    protected void setFontItalic(String newFontItalic) {
        fontItalic = newFontItalic;
    }
    
    protected void setFontColor(String newFontColor) {
        fontColor = newFontColor;
    }
    
    protected void setMenuID(String newMenuID) {
        menuID = newMenuID;
    }

    public int getComHeight() {
        return comHeight;
    }

    protected void setComHeight(int comHeight) {
        this.comHeight = comHeight;
    }

    public boolean isNewComment() {
        return newComment;
    }

    protected void setNoTooltip(boolean noTooltip) {
        this.noTooltip = noTooltip;
    }

    public boolean isHasLongText() {
        return hasLongText;
    }
    
    protected void setHasLongText(boolean hasLongText) {
        this.hasLongText = hasLongText;
    }
    
    public void setCommentScrollPane(CommentScrollPane commentScrollPane) {
        this.commentScrollPane = commentScrollPane;
    }
}
