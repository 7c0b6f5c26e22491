/*
 * Builds the header strip above the scheduler: a title row with a zoom button and a column-header
 * area in the centre, a forward button on the east, and on the west a layered area that shows
 * either a back button or an appointment's time range and colour. The constructor stores its
 * collaborators, builds and lays out the components, then sets the title and starts with both the
 * zoom button and the appointment info hidden. Button clicks leave zoom mode through the Helper
 * when a zoom flag is set, then pass a numeric event code to the Helper. Callers add column
 * components, enable or disable the back and forward buttons, switch between the button layer and
 * appointment info, and finally call free(), which releases the inner components and drops every
 * reference the header holds.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultButton;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HeaderScheduler extends JPanel {
    private DefaultPanel jAppInfPanel;
    private DefaultPanel jButtonPanel;
    private DefaultPanel jColumnHeadersPanel;
    private DefaultPanel jHeaderCenterPanel;
    private DefaultPanel jHeaderEastPanel;
    private DefaultPanel jHeaderWestPanel;
    private DefaultPanel jLabelTimeColor;
    private DefaultPanel jTitelPanel;
    private DefaultLabel jGridTitelLabel;
    private DefaultLabel jLabelTimeFrom;
    private DefaultLabel jLabelTimeTo;
    private JButton jButtonBack;
    private JButton jButtonForward;
    private JButton jButtonZoom;
    private JLayeredPane jLayeredPane;
    /**
     * Classpath folder for the header icons; the leading slash makes getClass().getResource
     * resolve it from the classpath root rather than from this class's package.
     */
    private String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";
    /**
     * Handed to each DefaultLabel constructor in initComponents.
     */
    protected Scheduler scheduler;
    private Titel schedTitel;
    private Helper helper;
    private SchedulerProperty schedulerProperty;

    private static final long serialVersionUID = 3365477050540778840L;

    /**
     * The order of steps matters: setTitel, setZoomMode and showAppointmentInfo all use fields
     * created in initComponents, so that call must come first, and schedTitel must not be null
     * because setTitel reads its description, font and colour.
     */
    public HeaderScheduler(SchedulerProperty schedulerProperty, Scheduler scheduler,
                           Helper helper, Titel schedTitel) {

        this.scheduler = scheduler;
        this.helper = helper;
        this.schedTitel = schedTitel;
        this.schedulerProperty = schedulerProperty;

        // initialise all graphical objects
        initComponents();

        // set Titel to the header of scheduler
        setTitel(this.schedTitel);

        // hide the zoom button
        setZoomMode(false);

        // hide the appointment info
        showAppointmentInfo(false);

        // turn on the double buffer
        setDoubleBuffered(true);

        // The header colour is applied only when winGUI is set and a colour is configured;
        // otherwise every component keeps its default background. Running after initComponents
        // means it overrides anything set during layout.
        if (schedulerProperty.winGUI && schedulerProperty.colorOfHeader != null)
            this.setBackGroundToAll(schedulerProperty.colorOfHeader);
    }

    private void initComponents() {
        jHeaderCenterPanel = new DefaultPanel();
        jColumnHeadersPanel = new DefaultPanel();
        jTitelPanel = new DefaultPanel();
        jGridTitelLabel = new DefaultLabel(scheduler);
        jButtonZoom = new DefaultButton(schedulerProperty, 0);
        jHeaderEastPanel = new DefaultPanel();
        jButtonForward = new DefaultButton(schedulerProperty, 1);
        jHeaderWestPanel = new DefaultPanel();
        jLayeredPane = new JLayeredPane();
        jAppInfPanel = new DefaultPanel();
        jLabelTimeFrom = new DefaultLabel(scheduler);
        jLabelTimeTo = new DefaultLabel(scheduler);
        jLabelTimeColor = new DefaultPanel();
        jButtonPanel = new DefaultPanel();
        jButtonBack = new DefaultButton(schedulerProperty, 2);

        // Buttons are square, 20 by 20. The header height is one pixel less than the configured
        // height; for example, a configured height of 60 gives 59 for the header, the centre, east
        // and west panels and the forward and back buttons.
        final int buttonWidth = 20;
        final int buttonHeight = buttonWidth;
        final int height = schedulerProperty.heightOfHeaderScheduler - 1;
        final int dateLabelWidth = 35;
        final int titelLabelHeight = 20;
        final int firstXOfResource = schedulerProperty.firstXOfResource;

        // ****************************************************************************
        // ******************** HeaderScheduler ********************
        // ****************************************************************************

        setLayout(new BorderLayout(0, 0));
        // Unbounded maximum width with a fixed height lets parent layouts stretch the header
        // horizontally but never vertically.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
        setMinimumSize(new Dimension(0, height));
        setPreferredSize(new Dimension(100, height));

        // ****************************************************************************
        // ******************** jHeaderCenterPanel CENTER ********************
        // ****************************************************************************

        jHeaderCenterPanel.setLayout(new BorderLayout(0, 0));
        jHeaderCenterPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
        jHeaderCenterPanel.setMinimumSize(new Dimension(50, height));
        jHeaderCenterPanel.setPreferredSize(new Dimension(50, height));

        // No layout manager here, so each column added through addColumn keeps the bounds it
        // already has, and addColumn reads those bounds to compute the column's absolute x.
        jColumnHeadersPanel.setLayout(null);
        jColumnHeadersPanel.setMaximumSize(new Dimension(32767, 40));
        jColumnHeadersPanel.setMinimumSize(new Dimension(0, 40));
        jColumnHeadersPanel.setPreferredSize(new Dimension(200, 40));
        jHeaderCenterPanel.add(jColumnHeadersPanel, BorderLayout.CENTER);

        jTitelPanel.setLayout(new BoxLayout(jTitelPanel, BoxLayout.X_AXIS));

        jGridTitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jGridTitelLabel.setMaximumSize(new Dimension(3000, titelLabelHeight));
        jGridTitelLabel.setMinimumSize(new Dimension(0, titelLabelHeight));
        jGridTitelLabel.setPreferredSize(new Dimension(200, titelLabelHeight));
        jGridTitelLabel.setVerifyInputWhenFocusTarget(false);
        // Records the label's absolute position: x equals the width of the west panel, which is
        // where the centre panel begins.
        jGridTitelLabel.setApsolutX(firstXOfResource);
        jGridTitelLabel.setAbsolutY(40);
        jTitelPanel.add(jGridTitelLabel);

        jButtonZoom.setDoubleBuffered(true);
        jButtonZoom.setMargin(new Insets(0, 0, 0, 0));
        // The zoom button is 23 by 23, three pixels larger than the 20-pixel button size used
        // elsewhere.
        jButtonZoom.setMaximumSize(new Dimension(buttonWidth + 3, buttonHeight + 3));
        jButtonZoom.setMinimumSize(new Dimension(buttonWidth + 3, buttonHeight + 3));
        jButtonZoom.setPreferredSize(new Dimension(buttonWidth + 3, buttonHeight + 3));
        // getResource returns null when the image is not on the classpath; in that case the zoom
        // button simply has no icon and construction goes on.
        URL _url = getClass().getResource(this.url + "zout.gif");
        if (_url != null) {
            jButtonZoom.setIcon(new ImageIcon(_url));
        }
        jTitelPanel.add(jButtonZoom);

        jHeaderCenterPanel.add(jTitelPanel, BorderLayout.NORTH);
        add(jHeaderCenterPanel, BorderLayout.CENTER);

        // ****************************************************************************
        // ******************** jHeaderEastPanel EAST ********************
        // ****************************************************************************

        jHeaderEastPanel.setLayout(new GridBagLayout());
        // The east panel is exactly one button wide, so the forward button fills it.
        jHeaderEastPanel.setMaximumSize(new Dimension(buttonWidth, height));
        jHeaderEastPanel.setMinimumSize(new Dimension(buttonWidth, height));
        jHeaderEastPanel.setPreferredSize(new Dimension(buttonWidth, height));

        jButtonForward.setDoubleBuffered(true);
        jButtonForward.setIconTextGap(2);
        jButtonForward.setMargin(new Insets(2, 0, 2, 0));
        jButtonForward.setMaximumSize(new Dimension(buttonWidth, height));
        jButtonForward.setMinimumSize(new Dimension(buttonWidth, height));
        jButtonForward.setPreferredSize(new Dimension(buttonWidth, height));
        // Both weights are 1.0, so the single cell takes all spare space, and the button is
        // anchored to its west edge.
        GridBagConstraints gridBagConstraint6;
        gridBagConstraint6 = new GridBagConstraints();
        gridBagConstraint6.gridx = 0;
        gridBagConstraint6.gridy = 0;
        gridBagConstraint6.ipadx = 1;
        gridBagConstraint6.ipady = 1;
        gridBagConstraint6.anchor = GridBagConstraints.WEST;
        gridBagConstraint6.weightx = 1.0;
        gridBagConstraint6.weighty = 1.0;
        gridBagConstraint6.insets = new Insets(0, 0, 0, 0);
        // In print mode the forward button is never added, so the east strip stays empty but keeps
        // its button width.
        if (!schedulerProperty.print)
            jHeaderEastPanel.add(jButtonForward, gridBagConstraint6);

        add(jHeaderEastPanel, BorderLayout.EAST);

        // ****************************************************************************
        // ******************** jHeaderWestPanel WEST ********************
        // ****************************************************************************

        jHeaderWestPanel.setLayout(new BorderLayout(0, 0));
        // The west panel is firstXOfResource wide, so everything in the centre starts at that x.
        // addColumn and the title label use the same offset.
        jHeaderWestPanel.setMaximumSize(new Dimension(firstXOfResource, height));
        jHeaderWestPanel.setMinimumSize(new Dimension(firstXOfResource, height));
        jHeaderWestPanel.setPreferredSize(new Dimension(firstXOfResource, height));

        // JLayeredPane has no layout manager, so both children get explicit bounds below.
        // Appointment info sits in DEFAULT_LAYER and the back-button panel in PALETTE_LAYER above
        // it; showAppointmentInfo makes only one of them visible at a time.
        jLayeredPane.setMaximumSize(new Dimension(firstXOfResource, height));
        jLayeredPane.setMinimumSize(new Dimension(firstXOfResource, height));

        // ****************************************************************************
        // ******************** AppointmentInfo DEFAULT_LAYER ********************
        // ****************************************************************************

        jAppInfPanel.setLayout(null);
        jAppInfPanel.setMinimumSize(new Dimension(firstXOfResource, height));
        jAppInfPanel.setPreferredSize(new Dimension(firstXOfResource, height));
        jAppInfPanel.setMaximumSize(new Dimension(firstXOfResource, height));

        jLabelTimeFrom.setVerifyInputWhenFocusTarget(false);
        jAppInfPanel.add(jLabelTimeFrom);
        // Absolute layout of the appointment info: the start label spans y 0 to 15 and is 36 wide,
        // the colour box spans x 2 to 36 and y 14 to 44, and the end label spans y 43 to 58 and is
        // 35 wide.
        jLabelTimeFrom.setBounds(0, 0, dateLabelWidth + 1, 15);

        jLabelTimeTo.setVerifyInputWhenFocusTarget(false);
        jAppInfPanel.add(jLabelTimeTo);
        jLabelTimeTo.setBounds(0, 43, dateLabelWidth, 15);

        jLabelTimeColor.setLayout(null);
        jLabelTimeColor.setBorder(BorderFactory.createLineBorder(schedulerProperty.border));
        jLabelTimeColor.setVerifyInputWhenFocusTarget(false);
        jAppInfPanel.add(jLabelTimeColor);
        jLabelTimeColor.setBounds(2, 14, 34, 30);

        jAppInfPanel.setBounds(0, 0, firstXOfResource, height);
        jLayeredPane.add(jAppInfPanel, JLayeredPane.DEFAULT_LAYER);

        // ****************************************************************************
        // ******************** ButtonPanel Forward and Backward PALETTE_LAYER ********
        // ****************************************************************************

        jButtonPanel.setLayout(new GridBagLayout());
        jButtonPanel.setMaximumSize(new Dimension(firstXOfResource, height));
        jButtonPanel.setMinimumSize(new Dimension(firstXOfResource, height));
        jButtonPanel.setPreferredSize(new Dimension(firstXOfResource, height));

        jButtonBack.setDoubleBuffered(true);
        jButtonBack.setMargin(new Insets(0, 0, 0, 0));
        jButtonBack.setMaximumSize(new Dimension(buttonWidth, height));
        jButtonBack.setMinimumSize(new Dimension(buttonWidth, height));
        jButtonBack.setPreferredSize(new Dimension(buttonWidth, height));
        // Listeners are attached only outside print mode, so in print mode none of the three
        // buttons reacts to clicks. The zoom button is still added to the title row but stays
        // hidden until setZoomMode(true) is called.
        if (!schedulerProperty.print) {
            jButtonZoom.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonZoomActionPerformed(e);
                }
            });

            jButtonForward.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonForwardActionPerformed(e);
                }
            });

            jButtonBack.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButtonBackActionPerformed(e);
                }
            });
        }

        GridBagConstraints gridBagConstraint1;
        gridBagConstraint1 = new GridBagConstraints();
        gridBagConstraint1.gridx = 0;
        gridBagConstraint1.gridy = 0;
        // With no weights, GridBag centres the cell, which is 20 + 17 + 1 = 38 pixels wide. The
        // uneven insets place the button (17 - 1) / 2 = 8 pixels right of the west area's centre.
        gridBagConstraint1.insets = new Insets(0, 17, 0, 1);
        // In print mode the back button is left out, just like the forward button.
        if (!schedulerProperty.print)
            jButtonPanel.add(jButtonBack, gridBagConstraint1);

        jButtonPanel.setBounds(0, 0, firstXOfResource, height);
        jLayeredPane.add(jButtonPanel, JLayeredPane.PALETTE_LAYER);

        jHeaderWestPanel.add(jLayeredPane, BorderLayout.CENTER);
        add(jHeaderWestPanel, BorderLayout.WEST);

        // ****************************************************************************
        // ****************************************************************************

        jLabelTimeColor.setEnabled(false);
        // Focus behaviour of the header, its buttons and the layered pane all come from shared
        // static settings in Flag, so one setting controls them together.
        this.setFocusable(Flag.focus);
        jButtonBack.setFocusable(Flag.focus);
        jButtonForward.setFocusable(Flag.focus);
        jButtonPanel.setFocusable(Flag.focus);
        jButtonZoom.setFocusable(Flag.focus);
        jLayeredPane.setFocusable(Flag.focus);

        this.setRequestFocusEnabled(Flag.reFou);
        jButtonBack.setRequestFocusEnabled(Flag.reFou);
        jButtonForward.setRequestFocusEnabled(Flag.reFou);
        jButtonPanel.setRequestFocusEnabled(Flag.reFou);
        jButtonZoom.setRequestFocusEnabled(Flag.reFou);
        jLayeredPane.setRequestFocusEnabled(Flag.reFou);

        // Draws a one-pixel line in colorLine along the bottom edge only.
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, schedulerProperty.colorLine));
    }

    /**
     * Zoom button clicks always ask the Helper to close zoom mode, with no flag check.
     */
    private void jButtonZoomActionPerformed(ActionEvent e) {
        helper.closeZoomMode(true);
    }

    /**
     * If zoomMode or zoomCollMode is set, zoom mode is closed before the event fires, so the event
     * is raised in normal mode. The back handler below does the same steps with a different event
     * code.
     */
    private void jButtonForwardActionPerformed(ActionEvent e) {
        if (schedulerProperty.zoomMode || schedulerProperty.zoomCollMode)
            helper.closeZoomMode(true);
        // Forward Event
        helper.fireEvent(-2551);
    }

    private void jButtonBackActionPerformed(ActionEvent e) {
        if (schedulerProperty.zoomMode || schedulerProperty.zoomCollMode)
            helper.closeZoomMode(true);
        // Backward Event
        helper.fireEvent(-2552);
    }

    // sets the scheduler titel to the header title label
    private void setTitel(Titel titel) {
        // The title's text, font and colour all come from the Titel object, so it must not be
        // null.
        jGridTitelLabel.setText(titel.getDescription());
        jGridTitelLabel.setFont(titel.getFont());
        jGridTitelLabel.setForeground(titel.getFontColor());
    }

    // Set the Background-Color for all inner Components
    public void setBackGroundToAll(Color color) {
        jButtonPanel.setBackground(color);
        jLabelTimeColor.setBackground(color);
        jAppInfPanel.setBackground(color);
        jHeaderEastPanel.setBackground(color);
        jTitelPanel.setBackground(color);
        jColumnHeadersPanel.setBackground(color);
        jHeaderCenterPanel.setBackground(color);
        jButtonForward.setBackground(color);
        jButtonBack.setBackground(color);
        this.setBackground(color);
    }

    /**
     * This changes only the enabled state; whether the back button is shown is decided separately
     * by showAppointmentInfo.
     */
    public void enableButtonBack(boolean enabled) {
        jButtonBack.setEnabled(enabled);
    }

    public void enableButtonForward(boolean enabled) {
        jButtonForward.setEnabled(enabled);
    }

    /**
     * The two west-area layers exclude each other: true shows the time labels and colour box and
     * hides the back button and its panel; false does the reverse. The forward and zoom buttons
     * are not affected. invalidate and repaint make the switch appear straight away.
     */
    public void showAppointmentInfo(boolean enabled) {
        jAppInfPanel.setVisible(enabled);
        jLabelTimeFrom.setVisible(enabled);
        jLabelTimeTo.setVisible(enabled);
        jLabelTimeColor.setVisible(enabled);
        jButtonBack.setVisible(!enabled);
        jButtonPanel.setVisible(!enabled);
        this.invalidate();
        this.repaint();
    }

    // Set ZoomMode Button
    public void setZoomMode(boolean enabled) {
        // Enabled state and visibility always change together, so the zoom button is never shown
        // disabled or hidden while enabled.
        jButtonZoom.setEnabled(enabled);
        jButtonZoom.setVisible(enabled);
    }

    /**
     * This only fills in the values; the info becomes visible only after
     * showAppointmentInfo(true).
     */
    public void setAppointmentInfo(String timeFrom, String timeTo, Color apColor) {
        jLabelTimeFrom.setText(timeFrom);
        jLabelTimeTo.setText(timeTo);
        jLabelTimeColor.setBackground(apColor);
        this.repaint();
    }

    /**
     * Updates only the end time and the colour, so the start label keeps its previous text.
     */
    public void setAppointmentInfo1(String timeTo, Color apColor) {
        jLabelTimeTo.setText(timeTo);
        jLabelTimeColor.setBackground(apColor);
        this.repaint();
    }

    /**
     * The column must already have its bounds, since its x is read right after adding. Its
     * absolute x is its x inside the column-header panel plus the west panel width; for example, x
     * 120 with firstXOfResource 80 gives 200.
     */
    public void addColumn(Column column) {
        jColumnHeadersPanel.add(column);
        column.setApsolutX(column.getBounds().x + schedulerProperty.firstXOfResource);
    }


    public void free() {

        // Each Default component that is not null gets free() before its reference is dropped, so
        // a second call to free() skips them and does nothing more. The buttons and the layered
        // pane are only dropped.
        if (jAppInfPanel != null)
            jAppInfPanel.free();
        jAppInfPanel = null;

        jButtonBack = null;

        jButtonForward = null;

        if (jButtonPanel != null)
            jButtonPanel.free();
        jButtonPanel = null;

        jButtonZoom = null;

        if (jColumnHeadersPanel != null)
            jColumnHeadersPanel.free();
        jColumnHeadersPanel = null;

        if (jGridTitelLabel != null)
            jGridTitelLabel.free();
        jGridTitelLabel = null;

        // The Titel passed to the constructor is freed here as well, so it should not be shared
        // with code that still uses it.
        if (schedTitel != null)
            schedTitel.free();
        schedTitel = null;

        if (jHeaderCenterPanel != null)
            jHeaderCenterPanel.free();
        jHeaderCenterPanel = null;

        if (jHeaderEastPanel != null)
            jHeaderEastPanel.free();
        jHeaderEastPanel = null;

        if (jHeaderWestPanel != null)
            jHeaderWestPanel.free();
        jHeaderWestPanel = null;

        if (jLabelTimeColor != null)
            jLabelTimeColor.free();
        jLabelTimeColor = null;

        if (jLabelTimeFrom != null)
            jLabelTimeFrom.free();
        jLabelTimeFrom = null;

        if (jLabelTimeTo != null)
            jLabelTimeTo.free();
        jLabelTimeTo = null;

        if (jTitelPanel != null)
            jTitelPanel.free();
        jTitelPanel = null;

        jLayeredPane = null;
        url = null;
        // Dropping the collaborators means no method that touches them may be called after free().
        scheduler = null;
        helper = null;
        schedulerProperty = null;
    }
}
