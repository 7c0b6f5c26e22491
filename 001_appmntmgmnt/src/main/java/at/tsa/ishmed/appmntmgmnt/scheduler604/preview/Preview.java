/*
 * Shows one page of a Pageable at a zoom factor and lets the user change the page and the zoom.
 * The constructor works out a starting zoom. moveIndex and changeZoom update the shared index and
 * zoom fields and then call resize, which sets a square preferred size. paintComponent reads those
 * two fields to render the current page into an offscreen image and draws it. The toolbar actions
 * in this package call moveIndex or changeZoom and then repaint, and print passes the request to
 * the optional PreviewPrintAction.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;

class Preview extends JComponent
{
	private static final long serialVersionUID = 8440763002889831165L;
	/**
	 * Target pixel length, used when no zoom is given, for the height of a portrait page or the
	 * width of a landscape page.
	 */
	private static final int DEFAULT_PREVIEW_SIZE = 300;
    /**
     * Lower bound that changeZoom enforces, so repeated zooming out can never reach zero or a
     * negative factor.
     */
    private static final double MINIMUM_ZOOM_FACTOR = 0.1;
    protected Pageable pageable;
    protected PreviewPrintAction previewPrintAction;
    /**
     * Zero-based number of the page shown; moveIndex changes it only to a page the Pageable
     * accepts.
     */
    protected int index = 0;
    /**
     * Multiplier from PageFormat units (1/72 inch) to screen pixels.
     */
    protected double zoom = 0;
    protected Helper helper;

    /**
     * the preview
     *
     * @param pageable the pageable
     * @param zoom the zoom
     * @param previewPrintAction the previewPrintAction
     */
    public Preview(Pageable pageable, double zoom, PreviewPrintAction previewPrintAction, Helper helper)
    {
        this.pageable = pageable;
        this.previewPrintAction = previewPrintAction;
        this.helper = helper;
        // Page 0 must exist: the constructor reads its format, and a Pageable that rejects index 0
        // makes the constructor throw.
        PageFormat pf = pageable.getPageFormat(index);

        // A zoom of 0 means the zoom is worked out here: a portrait page 842 units high gives 300
        // / 842 ≈ 0.356, so the page shows about 300 pixels tall.
        if (zoom == 0)
            if (pf.getOrientation() == PageFormat.PORTRAIT)
                this.zoom = ((double) DEFAULT_PREVIEW_SIZE) / pf.getHeight();
            else
                this.zoom = ((double) DEFAULT_PREVIEW_SIZE) / pf.getWidth();
        else
            this.zoom = zoom;

        // Sets the preferred size before the component is first laid out.
        resize();
    }

    /**
     * paint the pape
     *
     * @param graphic the graphic
     * @param pageFormat the page format
     */
    protected void paintPaper(Graphics graphic, PageFormat pageFormat)
    {
        graphic.setColor(Color.white);
        graphic.fillRect(0, 0, (int) pageFormat.getWidth(), (int) pageFormat.getHeight());
        graphic.setColor(Color.black);
        graphic.drawRect(0, 0, (int) pageFormat.getWidth() - 1, (int) pageFormat.getHeight() - 1);
    }

    /**
     * paint the component
     */
    public void paintComponent(Graphics graphic)
    {
        super.paintComponent(graphic);

        Graphics2D g2d = (Graphics2D) graphic;

        // Undone further down before the image is drawn, because the image is already rendered at
        // zoom size.
        g2d.scale(zoom, zoom);

        try
        {
            PageFormat pageFormat = pageable.getPageFormat(index);

            double zoomIntern = zoom;
            // Image size in pixels, for example a 595 x 842 page at zoom 0.5 gives 297 x 421.
            int width = (int) (pageFormat.getWidth() * zoomIntern);
            int height = (int) (pageFormat.getHeight() * zoomIntern);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics pg = image.getGraphics();
            pg.fillRect(0, 0, width, height);
            pg.setColor(Color.white);
            ((Graphics2D) pg).scale(zoomIntern, zoomIntern);

            // The Printable draws in page units onto the scaled image graphics, so its output
            // lands at zoomed pixel positions; the current index is passed as the page number.
            pageable.getPrintable(index).print(pg, pageFormat, index);
            pg.dispose();

            // Returns to a scale of 1, so the zoomed image is drawn pixel for pixel instead of
            // being zoomed a second time.
            g2d.scale(1.d / zoomIntern, 1.d / zoomIntern);

            graphic.drawImage(image, 0, 0, this);
        }
        catch (PrinterException pe)
        {
            // A failing or missing page is logged and printed to stderr, and the component then
            // shows no page content.
            helper.logThrowing("Preview", "paintComponent", pe);
            pe.printStackTrace(System.err);
            System.err.println(pe);
        }
        catch (IndexOutOfBoundsException indexException)
        {
            helper.logThrowing("Preview", "paintComponent", indexException);
            indexException.printStackTrace(System.err);
            System.err.println(indexException);
        }
    }

    /**
     * move on page
     *
     * @param pageStep the page step
     */
    public void moveIndex(int pageStep)
    {
        // Only the lower bound is clamped here, e.g. index 2 with step -5 gives 0; the upper bound
        // is found by asking the Pageable for the page.
        int newIndex = index + pageStep;

        try
        {
            if (newIndex < 0) newIndex = 0;

            // throws IndexOutOfBoundsException if the page does not exist
            pageable.getPrintable(newIndex);

            // Reached only if the Pageable accepted newIndex; otherwise the catch leaves the
            // current page as it was.
            index = newIndex;
            // The new page may have a different format, so the preferred size is computed again.
            resize();
        }
        catch (IndexOutOfBoundsException indexException)
        {

        }
    }

    /**
     * change the zoom
     *
     * @param zoomStep the zoom step
     */
    public void changeZoom(double zoomStep)
    {
        // Example: zoom 0.15 with step -0.1 would give 0.05 and is raised to 0.1.
        zoom = Math.max(MINIMUM_ZOOM_FACTOR, zoom + zoomStep);

        resize();
    }

    /**
     * resize
     */
    public void resize()
    {
        PageFormat pageFormat = pageable.getPageFormat(index);
        // Square side from the larger zoomed dimension, e.g. 595 x 842 at 0.5 gives 421 x 421.
        int size = (int) Math.max(pageFormat.getWidth() * zoom, pageFormat.getHeight() * zoom);

        setPreferredSize(new Dimension(size, size));
        // Makes the enclosing layout and scroll pane pick up the new preferred size.
        revalidate();
    }

    /**
     * get minimum size
     *
     * @return the dimension
     */
    public Dimension getMinimumSize()
    {
        // Keeps layouts from shrinking the preview below the zoomed page size.
        return getPreferredSize();
    }

    /**
     * Returns false when no print action was given, otherwise whatever the print action returns.
     */
    public boolean print()
    {
        if (previewPrintAction != null)
            return previewPrintAction.print();

        return false;
    }
}
