/*
 * Builds the preview screen: a Preview inside a JPanel inside a scroll pane, with a toolbar above
 * it whose buttons page back and forward, zoom in and out by a fixed step, and print. All the
 * button actions hold the same Preview instance, so they act on one shared page index and zoom.
 * Every constructor ends in the first one. Those taking a single Printable wrap it in MyPageable,
 * and a zoom of 0 lets Preview pick its own starting zoom.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;

/**
 * Panel with a scrollable page preview and toolbar buttons for paging, zooming and printing.
 */
public class PreviewPanle extends DefaultPanel
{
	private static final long serialVersionUID = -2744418732872457542L;
	/**
	 * Each zoom click adds or subtracts this, e.g. 0.5 becomes 0.6 or 0.4.
	 */
	private static final double DEFAULT_ZOOM_FACTOR_STEP = 0.1;
    /**
     * Classpath folder for the toolbar icons; the leading slash makes getResource resolve it from
     * the classpath root, not from this class's package.
     */
    private static String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";
    protected JScrollPane scrollPane = null;
    protected Pageable pageable;
    protected Helper helper;

    public PreviewPanle(Pageable pageable, double zoom, PreviewPrintAction previewPrintAction, Helper helper)
    {
        this.pageable = pageable;
        this.helper = helper;
        this.helper.logEntering("PreviewPanle", "PreviewPanle");
        Preview preview = new Preview(pageable, zoom, previewPrintAction, this.helper);
        JPanel centerPanel = new JPanel();
        // The JPanel's default FlowLayout keeps the Preview at its preferred size, instead of the
        // viewport stretching it to fill the scroll pane.
        centerPanel.add(preview);

        scrollPane = new JScrollPane(centerPanel);
        scrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        setLayout(new BorderLayout(0, 0));
        add(scrollPane, BorderLayout.CENTER);

        JToolBar toolBar = new JToolBar();
        toolBar.setRollover(true);
        add(toolBar, BorderLayout.NORTH);

        // Steps of -1 and +1; Preview clamps at the first page and ignores a step past the last
        // one.
        toolBar.add(getButton("arrowleft.gif", new BrowseAction(preview, -1)));
        toolBar.add(getButton("arrowright.gif", new BrowseAction(preview, 1)));

        toolBar.add(new JToolBar.Separator());

        toolBar.add(getButton("zoin.gif",
                new ZoomAction(preview, DEFAULT_ZOOM_FACTOR_STEP)));
        toolBar.add(getButton("zout.gif",
                new ZoomAction(preview, -DEFAULT_ZOOM_FACTOR_STEP)));

        toolBar.add(new JToolBar.Separator());
        toolBar.add(getButton("print.gif", new PrintAction(preview)));

        setDoubleBuffered(true);
    }

    public PreviewPanle(Pageable pageable, PreviewPrintAction previewPrintAction, Helper helper)
    {
        // Zoom 0 makes Preview fit the page to its default preview size.
        this(pageable, 0, previewPrintAction, helper);
    }

    public PreviewPanle(Printable printable, PageFormat pageFormat, int pages,
            double zoom, PreviewPrintAction previewPrintAction, Helper helper)
    {
        // Every page of the wrapped document shares one Printable and one PageFormat.
        this(new MyPageable(printable, pageFormat, pages), zoom, previewPrintAction, helper);
    }

    public PreviewPanle(Printable printable, PageFormat pageFormat, int pages,
            PreviewPrintAction previewPrintAction, Helper helper)
    {
        this(printable, pageFormat, pages, 0, previewPrintAction, helper);
    }

    private JButton getButton(String picture, AbstractAction action)
    {
    	// A null name gives an icon-only button when the image is found.
    	return getButton(null, picture, action);
    }
    
    private JButton getButton(String name, String picture, AbstractAction action)
    {
        JButton button = null;
        ImageIcon icon = null;

        // A missing image gives a null URL, and the button is then built without an icon.
        URL imgUrl = getClass().getResource(url + picture);

        if (imgUrl != null)
            icon = new ImageIcon(imgUrl);
       
        // With an action, the icon and name are stored on the action, and the JButton takes its
        // text and icon from it; without one, a plain button is built from name and icon.
        if (action != null)
        {
            if (icon != null)
                action.putValue(Action.SMALL_ICON, new ImageIcon(imgUrl));
            if (name != null)
            	action.putValue(Action.NAME, name);
            button = new JButton(action);
        }
        else
            button = new JButton(name, icon);

        return button;
    }

    /**
     * Presents one Printable and one PageFormat as a document of the given page count; Preview
     * passes the page index to print(), so the Printable decides what each page shows.
     */
    protected static class MyPageable implements Pageable
    {
            private Printable printable;
            private PageFormat pageFormat;
            private int pages;

            public MyPageable(Printable printable, PageFormat pageFormat, int pages)
            {
                this.printable = printable;
                this.pageFormat = pageFormat;
                this.pages = pages;
            }

            public int getNumberOfPages()
            {
                return pages;
            }

            public Printable getPrintable(int page)
            {
                // Only the upper bound is checked here; Preview.moveIndex clamps negative indices
                // to 0 before asking.
                if (page >= pages)
                    throw new IndexOutOfBoundsException();

                return printable;
            }

            public PageFormat getPageFormat(int page)
            {
                // Every valid page reports the same format, so resize gives the same size on every
                // page.
                if (page >= pages)
                    throw new IndexOutOfBoundsException();

                return pageFormat;
           }
    }
}
