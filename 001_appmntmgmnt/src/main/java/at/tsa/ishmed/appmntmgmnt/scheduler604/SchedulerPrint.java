/*
 * Prints a scheduler plan through the java.awt.print API. setDataAndPrint reads an XML document
 * into the inherited scheduler model, applies the print properties, and lays out the components
 * with updateSE: a header panel (ground1) and a plan panel (ground2) with absolute bounds. The
 * PrinterJob later calls print once per page, and print picks one of four layouts: one resource
 * per page column in zoom mode, the whole plan fitted to one page, width-scaled row strips, or
 * unscaled tiles of columns and rows. getRowCount, getColums, getPage and getPageNoWithScale cut
 * ground2 into these pages, and the page total is cached on first use. printerJ must be assigned
 * before setDataAndPrint, because setPrintOptions reads its default page, and run submits the
 * prepared job afterwards.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler605.Scheduler605;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Printable so the PrinterJob can pull pages from print, and Runnable so run can submit
 * the job with the prepared attribute set.
 */
public class SchedulerPrint extends Scheduler605
												implements Printable, Runnable {
	/**
	 * Point size of the header and footer font; getDefaultHeightOfPage also reserves this many
	 * units per header or footer line.
	 */
	private final int FONTSIZE = 8;
	private final int iResMul = 1;
	private static final long serialVersionUID = -8232985089882391960L;
	/**
	 * Replaced by the printer's default page in setPrintOptions; getSizeof, update and the
	 * resource-mode page call all measure against it.
	 */
	protected PageFormat pf = new PageFormat();
	/**
	 * Built in setPrintOptions, filled in by the print dialog, and passed to printerJ.print in
	 * run.
	 */
	protected PrintRequestAttributeSet aset;
	protected PrintRequestAttributeSet aset1;
	protected PrinterJob printerJ;

	/**
	 * Holds the printed plan (time scale, optional day band, optional comments, and the header
	 * when scaling height) with a null layout; updateSE replaces it with a new panel on every
	 * call.
	 */
	protected JPanel ground2 = new JPanel();
	/**
	 * Holds the header when height is not scaled; the page methods print it on its own at the top
	 * of a page.
	 */
	protected JPanel ground1 = new JPanel();

	/**
	 * Pixel width given to every laid-out component; getSizeof sets it to the imageable width in
	 * landscape, and update widens it by 1/yScale when scaling height.
	 */
	protected int defaultWidth = 1000;

	/**
	 * Scales the plan width to the page width; setPrintPropertys forces it for landscape,
	 * setDataAndPrint for more than one resource group and for resource mode.
	 */
	protected boolean scallWight = false;

	/**
	 * Fits the whole plan, header included, onto a single page.
	 */
	protected boolean scallHeight;

	/**
	 * True requests portrait, false landscape (see setPrintOptions).
	 */
	protected boolean orientation;

	protected boolean coloured;

	/**
	 * Prints one resource at a time, zoomed, with each resource owning a column of pages.
	 */
	protected boolean printRess;

	protected boolean dialog;
	protected int copies = 1;
	protected boolean noAvalibility;
	protected boolean noSpecialtTimes;
	protected boolean noMarks;

	/**
	 * Header lines per alignment; each line may hold %1 and %2, which setPageData replaces with
	 * the page number and the total.
	 */
	protected ArrayList<String> headerLeft;
	protected ArrayList<String> headerCenter;
	protected ArrayList<String> headerRight;

	protected ArrayList<String> footerLeft;
	protected ArrayList<String> footerCenter;
	protected ArrayList<String> footerRight;

	/**
	 * Flat list of all resources for resource mode; the page's column index selects the entry.
	 */
	protected ArrayList<Resource> ressources;
	protected JFrame frame;
	/**
	 * Comment band height used in resource mode instead of measuring the comments.
	 */
	protected int commentHeight;

	/**
	 * Page total as text for the %2 placeholder; null until getNumberOfPages first runs, which
	 * then also fills numberOfPagesInt and returns the cached values afterwards.
	 */
	private String numberOfPages = null;
	private int numberOfPagesInt = 0;
	/**
	 * True only while PrintDialogRunnable has the dialog open; isPrinting reports it.
	 */
	private boolean printDialogDisplaied = false;

	/**
	 * Resource currently zoomed in resource mode; print switches it when a page belongs to another
	 * resource.
	 */
	private Resource actualResource;
	protected Thread printThread;
	private JPanel west = null;

	public static ImageIcon image;
	/**
	 * Result of the print dialog; it keeps true when no dialog is shown.
	 */
	boolean doPrint = true;
	
	/**
	 * Marks the shared properties as printing and whitens the time scale and closed-time
	 * backgrounds for paper.
	 */
	protected SchedulerPrint(boolean newRootNode, boolean winGUI) {
		schedulerProperty.winGUI = winGUI;
		helper.logEntering("SchedulerPrint", "SchedulerPrint");
		schedulerProperty.print = true;
		
		schedulerProperty.colorTimeScale = Color.WHITE;
		schedulerProperty.colorBackgrClose = Color.WHITE;
		
		name = "SchedulerPrint";
		this.newRootNode = newRootNode;
	}

	/**
	 * Height of the comment band: 0 with comments hidden, commentHeight in resource mode,
	 * otherwise the tallest comment, with a floor of 12 for new-style comments and 40 for the
	 * others. A new-style comment takes (comHeight + 1) times the size of its list, so comHeight
	 * 10 in a list of 3 gives 33; any other comment is word-wrapped at its own width and measured
	 * to the bottom of its last character plus 5.
	 */
	protected int getMaxHeightOfComment() {
		helper.logEntering("SchedulerPrint", "getMaxHeightOfComment");

		if (!schedulerProperty.showComment)
			return 0;

		if (printRess) {
			return commentHeight;
		}

		int maxHeight = 0;
		// No comment controller or no comments leaves the height at 0.
		if (!(comCon == null) && !comCon.isCommentEmpty()) {

			Iterator iterator = comCon.getAllComment().values().iterator();
			if (comCon.isNewComment())
				maxHeight = 12;
			else
				maxHeight = 40;

			while (iterator.hasNext()) {
				ArrayList list = (ArrayList) iterator.next();
				Iterator commentIterator = list.iterator();

				while (commentIterator.hasNext()) {
					Comment comment = (Comment) commentIterator.next();
					int height = 0;
					if (comment != null) {
						if (comment.isNewComment()) {
							height = (comment.getComHeight() + 1) * list.size();
						}
						else {
							// Wrapping must be on before the root view is measured, otherwise the
							// text is measured as one unbroken line.
							comment.setLineWrap(true);
							comment.setWrapStyleWord(true);
							View text = comment.getUI().getRootView(comment);
							int width = comment.getCWidth();
							// An unbounded height lets the view lay out every wrapped line inside
							// the rectangle.
							Rectangle rect = new Rectangle(0, 0, width, Integer.MAX_VALUE);

							try {

								// The box of the last character (end offset minus 1) gives the
								// bottom of the text; on a BadLocationException this comment's
								// height stays 0.
								Rectangle sm = text.modelToView(text.getEndOffset() - 1, rect, Position.Bias.Forward)
										.getBounds();
								height = sm.height + sm.y + 5;
							} catch (BadLocationException bl) {
								helper.logThrowing(name, "getMaxHeightOfComment", bl);
								bl.printStackTrace(System.err);
								System.err.println(bl);
							}
						}
						if (height > maxHeight)
							maxHeight = height;
					}
				}
			}
		}
		helper.logExiting("SchedulerPrint", "getMaxHeightOfComment", maxHeight+"");
		return maxHeight;
	}

	/**
	 * Interaction events are ignored by the print scheduler.
	 */
	public void stateChanged(ChangeEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void actionPerformed(ActionEvent arg0) {
	}


	/**
	 * Printable callback: draws the header and footer, then hands the page to the layout chosen by
	 * printRess, scallHeight and scallWight, returning PAGE_EXISTS or NO_SUCH_PAGE.
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		
		
		helper.logEntering("SchedulerPrint", "print");
		// A negative index is treated as the first page.
		if (pageIndex<0) pageIndex=0;
		int pagezahl;
		// printAll paints straight onto the printer graphics without double buffering. Switching
		// it off here would drop the screen paint that the preview calls print from.
		RepaintManager currentManager = RepaintManager.currentManager(this);
		helper.logEntering(name, "print", Integer.toString(pageIndex));

		// The header and footer are drawn before any range check; a page that then returns
		// NO_SUCH_PAGE is not printed by the job. This also translates the graphics to the
		// imageable origin for the drawing that follows.
		printHeaderFooder(graphics, pageFormat, pageIndex);
		
		pagezahl = 0;
		if (!printRess) {
			if (!scallHeight) {
				if (scallWight) {
					pagezahl = printWightScale(graphics, pageFormat, pageIndex);
				} else
					pagezahl = printWightOutScale(graphics, pageFormat, pageIndex);

			} else {
				pagezahl = printWightScallHeight(graphics, pageFormat, pageIndex);
			}
		} else {
			// Pages run column by column, each resource owning getRowCount + 1 pages; with a row
			// count of 2, page 7 is resource 2, row 1.
			int col = getCurrentColumn(pageIndex, pageFormat);
			if (col >= ressources.size())
				return NO_SUCH_PAGE;

			Resource rez = ressources.get(col);
			// On a resource change, setZoom on the old resource goes through the zoomed branch and
			// closes zoom, setZoom on the new one zooms it if zoom mode was left, and showing and
			// hiding the frame forces the new layout before painting.
			if (!(actualResource == rez)) {
				setZoom(actualResource);
				actualResource = rez;
				setZoom(actualResource);
				updateSE();
				frame.setVisible(true);
				frame.setVisible(false);
			}

			int row = getCurrentRow(pageIndex, pageFormat);
			// Uses the stored pf rather than the callback's format, so strips are cut with the
			// format from setPrintOptions.
			pagezahl = printWightScale(graphics, pf, row);
		}
		currentManager.setDoubleBufferingEnabled(true);
		helper.logExiting(name, "print", Integer.toString(pagezahl));
		return pagezahl;
	}

	/**
	 * Single page: scales by the smaller of the width and height factors so the whole plan fits;
	 * with xScale 0.8 and yScale 0.6 the plan is drawn at 0.6. Any page index above 0 yields no
	 * page.
	 */
	private int printWightScallHeight(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		double xScale = getXScale(pageFormat);
		double yScale = getYScale(pageFormat);
		double ratio = yScale;

		int width = defaultWidth;
		int height = ground2.getHeight();

		if (pageIndex > 0)
			return NO_SUCH_PAGE;

		// Shifts the plan 25 units below the header lines; the clip is set before scaling, so it
		// is in unscaled units.
		graphics.translate(0, 25);
		graphics.setClip(0, 0, width, height);

		Graphics2D g2d = (Graphics2D) graphics;
		// the smaller scale keeps the whole plan on one page
		if (xScale < ratio)
			ratio = xScale;

		g2d.scale(ratio, ratio);
		ground2.printAll(graphics);

		return PAGE_EXISTS;
	}

	/**
	 * Width-scaled print: draws the scaled header (or, in resource mode, the centered title,
	 * column and resource names) and then the horizontal strip of ground2 returned by getPage for
	 * this row. An empty ground2 yields no page.
	 */
	private int printWightScale(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		int width = ground2.getWidth();
		int height = ground2.getHeight();
		if (width != 0 && height != 0) {
			int pageWidth = (int) getImageableWidth(pageFormat);
			int pageHeight = (int) getImageableHeight(pageFormat);
			double pagesY = height / pageHeight;
			if (pagesY < 1)
				pagesY = 1;
			double xScale = getXScale(pageFormat);
			int rowsPerPage = 1;
			if (!scallHeight) {
				double scaled = pagesY * xScale;
				rowsPerPage = (int) scaled;
				if (scaled - rowsPerPage > 0)
					rowsPerPage++;
			}
			rowsPerPage = 1;

			// Fills numberOfPagesInt before it is compared.
			getNumberOfPages(pageFormat);
			if (pageIndex >= numberOfPagesInt)
				return NO_SUCH_PAGE;
			// getRowCount counts the strips before the last one, so row indices up to and
			// including it exist.
			if (pageIndex > getRowCount(pageFormat))
				return NO_SUCH_PAGE;

			int offsetX = pageIndex % rowsPerPage * pageWidth;
			Rectangle page = getPage(pageIndex, pageFormat);
			int pageH = page.height;
			int y = page.y;
			int x = 0;
			int headerHeight = 55;

			Graphics2D g2d = (Graphics2D) graphics;
			g2d.translate(0, 20);
			// Maps component pixels onto the page width, so the header and plan are drawn in
			// component coordinates.
			g2d.scale(xScale, xScale);
			if (printRess) {
				// title, column and resource name centered above the plan
				int center = (int) (getImageableWidth(pageFormat) / 2 / xScale);
				String title = getSchedulerTitel().getDescription();
				Font titleFont = getSchedulerTitel().getFont();
				int titleHalf = getFontMetrics(titleFont).stringWidth(title) / 2;
				Font oldFont = g2d.getFont();
				g2d.setFont(titleFont);
				// Title baseline below the header lines: 15, plus 10 per header line, plus the
				// font size; one header line and a 10-point font give 35.
				int lineY = 15 + 10 * getMaxLinesOfHeader() + titleFont.getSize();
				g2d.drawString(title, center - titleHalf, lineY);
				if (actualResource != null) {
					String colText = colCon.getColumn(actualResource.getColID()).getDescription();
					Font colFont = colCon.getColumn(actualResource.getColID()).getTitleFont();
					// A column without a title font falls back to the graphics font.
					if (colFont == null)
						colFont = oldFont;
					int colWidth = getFontMetrics(colFont).stringWidth(colText);
					g2d.setFont(colFont);
					int colY = lineY + colFont.getSize();
					g2d.drawString(colText, center - colWidth / 2, colY);
					String resText = actualResource.getDescription();
					Font resFont = actualResource.getFont();
					int resWidth = getFontMetrics(resFont).stringWidth(resText);
					g2d.setFont(resFont);
					g2d.drawString(resText, center - resWidth / 2, colY + resFont.getSize());
				}
				g2d.setFont(oldFont);
				// Resource mode pushes the plan 5 units lower to leave room for the three title
				// lines.
				headerHeight = 60;
			}
			else {
				ground1.printAll(graphics);
			}
			g2d.scale(1 / xScale, 1 / xScale);
			// The strip offset and header height are applied while unscaled, and the clip too,
			// before scaling is restored for painting ground2.
			g2d.translate(-x, -y + headerHeight * xScale);
			graphics.setClip(x, y, pageWidth, pageH);
			g2d.scale(xScale, xScale);
			ground2.printAll(graphics);
			graphics.translate(0, 0);
			g2d.scale(1 / xScale, 1 / xScale);
			return PAGE_EXISTS;
		}
		return NO_SUCH_PAGE;
	}

	/**
	 * Unscaled tile print: each page shows the slice of the header above its columns, the time
	 * scale column repeated at the left, and its own slice of the plan. An empty ground2 yields no
	 * page.
	 */
	private int printWightOutScale(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		int width = ground2.getWidth();
		int height = ground2.getHeight();
		if (width != 0 && height != 0) {
			getNumberOfPages(pageFormat);
			if (pageIndex >= numberOfPagesInt)
				return NO_SUCH_PAGE;

			Rectangle page = getPageNoWithScale(pageIndex, pageFormat);
			int pageH = page.height;
			int y = page.y;
			int x = page.x;
			int pageW = page.width;

			// Moves the tile's left edge to just right of the time scale; with firstXOfResource 60
			// and a tile at x 900 the offset is -840, so header content from 900 lands at 60.
			int offsetX = -x + schedulerProperty.firstXOfResource;
			graphics.translate(offsetX, 25);
			graphics.setClip(x, 0, pageW, pageH);
			ground1.printAll(graphics);

			// the time scale column is repeated on every page
			int back = -offsetX;
			// Cancels the horizontal shift and moves the strip top y below the 55-unit header
			// band; the clip keeps only the time scale column left of firstXOfResource.
			graphics.translate(back, -y + 55);
			graphics.setClip(0, y, schedulerProperty.firstXOfResource, pageH);
			ground2.printAll(graphics);

			// Restores the tile shift and clips ground2 to this tile's columns and rows.
			graphics.translate(-back, 0);
			graphics.setClip(x, y, pageW, pageH);
			ground2.printAll(graphics);
			graphics.translate(0, 0);
			return PAGE_EXISTS;
		}
		return NO_SUCH_PAGE;
	}

	/**
	 * Draws up to three aligned header columns from the top of the imageable area and three footer
	 * columns ending at its bottom, 12 units per line. The translation to the imageable origin is
	 * left in place for the caller.
	 */
	private void printHeaderFooder(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		Graphics2D g2d = (Graphics2D) graphics;
		g2d.setColor(Color.BLACK);
		g2d.setFont(new Font("SansSerif", Font.PLAIN, FONTSIZE));
		int imgX = (int) pageFormat.getImageableX();
		int imgY = (int) pageFormat.getImageableY();
		int pageWidth = (int) getImageableWidth(pageFormat);
		int lineH = 12;
		g2d.translate(imgX, imgY);

		// Lines start 13 units in; the baseline starts at 7 and is advanced before each line, so
		// the first line sits at 19.
		int leftX = 1 + lineH;
		int lineY = 1 + lineH / 2;
		if (headerLeft != null) {
			for (String text : headerLeft) {
				String line = setPageData(pageIndex, text, pageFormat);
				if (line != null) {
					lineY += lineH;
					g2d.drawString(line, leftX, lineY);
				}
			}
		}
		lineY = 1 + lineH / 2;
		if (headerCenter != null) {
			for (String text : headerCenter) {
				// Centering measures the text before %1 and %2 are replaced, using the component's
				// font rather than the 8-point print font.
				int textWidth = getFontMetrics(getFont()).stringWidth(text);
				int centerX = pageWidth / 2 - textWidth / 2;
				String line = setPageData(pageIndex, text, pageFormat);
				if (line != null) {
					lineY += lineH;
					g2d.drawString(line, centerX, lineY);
				}
			}
		}
		lineY = 1 + lineH / 2;
		if (headerRight != null) {
			for (String text : headerRight) {
				int rightX = pageWidth - getFontMetrics(getFont()).stringWidth(text) - 2;
				String line = setPageData(pageIndex, text, pageFormat);
				if (line != null) {
					lineY += lineH;
					g2d.drawString(line, rightX, lineY);
				}
			}
		}

		int footerX = 1 + lineH;
		int footerLines = getMaxLinesOfFooter();
		int pageHeight = (int) getImageableHeight(pageFormat);
		// The footer block is as tall as the longest footer column; with 2 lines it starts 24
		// units above the bottom and the first baseline is 12 units below that.
		int footerH = lineH * footerLines;
		if (footerLeft != null) {
			int footerY = pageHeight - footerH;
			for (String text : footerLeft) {
				String line = setPageData(pageIndex, text, pageFormat);
				if (line != null) {
					footerY += lineH;
					g2d.drawString(line, footerX, footerY);
				}
			}
		}
		if (footerCenter != null) {
			int footerY = pageHeight - footerH;
			for (String text : footerCenter) {
				int textWidth = getFontMetrics(getFont()).stringWidth(text);
				int centerX = pageWidth / 2 - textWidth / 2;
				String line = setPageData(pageIndex, text, pageFormat);
				if (line != null) {
					footerY += lineH;
					g2d.drawString(line, centerX, footerY);
				}
			}
		}
		if (footerRight != null) {
			int footerY = pageHeight - footerH;
			for (String text : footerRight) {
				int rightX = pageWidth - getFontMetrics(getFont()).stringWidth(text) - 2;
				String line = setPageData(pageIndex, text, pageFormat);
				if (line != null) {
					footerY += lineH;
					g2d.drawString(line, rightX, footerY);
				}
			}
		}
	}

	// %1 = current page, %2 = number of pages
	private String setPageData(int pageIndex, String text, PageFormat pageFormat) {
		// Page numbers are 1-based: index 0 with a total of 4 turns "Page %1 of %2" into "Page 1
		// of 4".
		pageIndex++;
		return replace(replace(text, "%1", Integer.toString(pageIndex)), "%2", getNumberOfPages(pageFormat));
	}

	/**
	 * A null text or search string returns the text unchanged; replaceAll treats the search as a
	 * regular expression, which is literal for %1 and %2.
	 */
	private String replace(String text, String search, String replacement) {
		if (text != null && search != null)
			return text.replaceAll(search, replacement);
		return text;
	}

	/**
	 * Line count of the longest footer column; null columns count as 0.
	 */
	private int getMaxLinesOfFooter() {
		int lines = 0;
		if (footerLeft != null) {
			int size = footerLeft.size();
			if (lines <= size)
				lines = size;
		}
		if (footerCenter != null) {
			int size = footerCenter.size();
			if (lines <= size)
				lines = size;
		}
		if (footerRight != null) {
			int size = footerRight.size();
			if (lines <= size)
				lines = size;
		}
		return lines;
	}

	/**
	 * Line count of the longest header column; null columns count as 0.
	 */
	private int getMaxLinesOfHeader() {
		int lines = 0;
		if (headerLeft != null) {
			int size = headerLeft.size();
			if (lines <= size)
				lines = size;
		}
		if (headerCenter != null) {
			int size = headerCenter.size();
			if (lines <= size)
				lines = size;
		}
		if (headerRight != null) {
			int size = headerRight.size();
			if (lines <= size)
				lines = size;
		}
		return lines;
	}

	/**
	 * Factor that makes ground2 exactly page wide, for example 720 / 1000 = 0.72; 1 when width is
	 * not scaled. ground2 must already be laid out.
	 */
	private double getXScale(PageFormat pageFormat) {
		if (scallWight) {
			return (getImageableWidth(pageFormat)) / ground2.getWidth();
		}
		else
			return 1;
	}

	/**
	 * Factor that fits the whole plan height onto a page: usable height over 55 plus day band,
	 * time scale and comment band heights, for example 500 / (55 + 0 + 900 + 45) = 0.5; 1 when
	 * height is not scaled.
	 */
	private double getYScale(PageFormat pageFormat) {
		if (scallHeight) {
			Rectangle rect = timeScale.getBounds();
			int px = 55;

			int dbaH = 0;
			if (schedulerProperty.showDayBasedApp) {
				dbaH = getMaxHeightOfDayBasedReassources();
			}
			int height = rect.height;

			int com = 0;
			if (schedulerProperty.showComment) {
				com = getMaxHeightOfComment();
			}

			return getDefaultHeightOfPage(pageFormat) / (px + dbaH + height + com);
		}
		else
			return 1;
	}

	/**
	 * Usable page height: the imageable height minus FONTSIZE per header and footer line (10 for a
	 * single header line) and a fixed 65; 540 with one header and one footer line gives 540 - 10 -
	 * 8 - 65 = 457.
	 */
	private double getDefaultHeightOfPage(PageFormat pageFormat) {
		double iHeight = getImageableHeight(pageFormat);
		int header = this.getMaxLinesOfHeader();
		int footer = getMaxLinesOfFooter();
		int headerH = 0;
		int footerH = 0;
		if (header == 1)
			headerH = header * (this.FONTSIZE + 2);
		else
			headerH = header * this.FONTSIZE;
		footerH = footer * this.FONTSIZE;
		return iHeight - headerH - footerH - 65;
	}


	/**
	 * Total pages, computed once: (getRowCount + 1) rows times the number of resources in resource
	 * mode, 1 column when scaling width, or getColums otherwise; 2 strips plus one and 3 columns
	 * give 9 pages.
	 */
	protected String getNumberOfPages(PageFormat pageFormat) {
		int pages = 0;
		if (numberOfPages == null) {
			int rows = getRowCount(pageFormat) + 1;

			if (printRess) {
				pages = rows * ressources.size();
			}
			else {

				int column;
				if (scallWight)
					column = 1;
				else
					column = getColums(pageFormat);

				pages = rows * column;
			}
			numberOfPages = Integer.toString(pages);
			numberOfPagesInt = pages;

		}
		else
			pages = numberOfPagesInt;
		return numberOfPages;
	}

	/**
	 * Counts the horizontal strips of ground2 before the one that reaches its bottom, with 0 when
	 * height is scaled. The first strip holds the usable height rounded up to whole intervals plus
	 * the day band; later strips are whole intervals, rounded down in landscape and up in
	 * portrait. Once a strip passes the time scale (plus day band), the next one takes the
	 * remaining height.
	 */
	private int getRowCount(PageFormat pageFormat) {
		if (scallHeight)
			return 0;

		int rows = 0;
		double iHeight = getDefaultHeightOfPage(pageFormat);
		int recH = this.timeScale.getHeight();
		double xScale = getXScale(pageFormat);
		int px = 55;
		int interval = (int) (schedulerProperty.intervalHeight / xScale);

		int dbaH = 0;
		Rectangle page = new Rectangle();
		// The loop ends at the break once a strip reaches the bottom of ground2.
		for (int i = 0; i <= Integer.MAX_VALUE; i++) {
			if (page.y + page.height > recH) {
				page.y += page.height;
				page.height = ground2.getHeight() - page.y;

			}
			else {
				if (i == 0) {
					dbaH = 0;
					if (schedulerProperty.showDayBasedApp) {
						dbaH = getMaxHeightOfDayBasedReassources();
					}
					// With 457 usable units, a 55-unit header, scale 1, interval 100 and no day
					// band, breit is 402 and the first strip is (4 + 1) × 100 = 500 tall.
					int breit = (int) ((iHeight - dbaH - px) / xScale);
					recH += dbaH;
					page.height = (((breit / interval) + 1) * interval + dbaH);
					page.y = 0;
				}
				else {
					page.y += page.height;
					if (pageFormat.getOrientation() == PageFormat.LANDSCAPE)
						page.height = ((int) iHeight / interval) * interval;
					else
						page.height = ((int) ((iHeight - px) / xScale) / interval + 1) * interval;
				}

			}

			if (page.y + page.height >= ground2.getHeight()) {
				break;
			}
			rows++;
		}
		return rows;
	}

	/**
	 * Walks the same strip sequence as getRowCount up to pageIndex and returns that strip; heights
	 * are whole multiples of the scaled interval, rounded down, so 457 with an interval of 100 at
	 * scale 0.5 gives 450.
	 */
	private Rectangle getPage(int pageIndex, PageFormat pageFormat) {
		double iHeight = getDefaultHeightOfPage(pageFormat);
		double recH = this.timeScale.getHeight();
		double xScale = getXScale(pageFormat);
		double px = schedulerProperty.intervalHeight * xScale;
		int dbaH = 0;
		Rectangle page = new Rectangle();
		for (int i = 0; i <= pageIndex; i++) {
			if (page.y + page.height > recH) {
				page.y += page.height;
				page.height = ground2.getHeight() - page.y;
			}
			else {
				double breit;
				if (i == 0) {
					breit = iHeight;
					if (schedulerProperty.showDayBasedApp) {
						dbaH = (int) (getMaxHeightOfDayBasedReassources() * xScale);
					}

					breit -= dbaH;
					recH += dbaH;
					page.height = (int) ((int) (breit / px) * px + dbaH);
					page.y = 0;
				}
				else {
					page.y += page.height;
					breit = iHeight;
					page.height = (int) ((int) (breit / px) * px);
				}

				// When a strip crosses the end of the time scale, the comment area below it is
				// added if the strip still fits the usable height.
				if (page.y + page.height > recH) {
					int siz = (int) (ground2.getHeight() - recH);
					if (page.height + siz < breit)
						page.height += siz;

				}
			}

			if (page.y + page.height >= ground2.getHeight()) {
				break;
			}
		}

		return page;
	}

	/**
	 * Number of horizontal pages when width is not scaled, at most 5. Each boundary is placed at
	 * the left edge of the first resource, in controller order, whose right edge passes one page
	 * width beyond the sum of the earlier column widths, so no resource is split; when none
	 * passes, the rest of ground2 forms the last column.
	 */
	private int getColums(PageFormat format) {
		if (scallWight)
			return 1;

		int pageWidth = (int) (getImageableWidth(format) / getXScale(format));

		int colwidt[] = new int[5];
		int col = 0;
		int lastCol = 0;
		for (int i = 0; col < 5 && lastCol < ground2.getWidth(); col++, i++) {
			int x = 0;
			boolean retFind = false;
			Iterator itIter = resCon.getAll().entrySet().iterator();
			x = pageWidth;
			for (int k = 0; k < 5; k++)
				x += colwidt[k];

			while (itIter.hasNext()) {
				Map.Entry element = (Map.Entry) itIter.next();
				ArrayList ressources = (ArrayList) element.getValue();
				Iterator it = ressources.iterator();
				while (it.hasNext()) {
					Resource rd = (Resource) it.next();
					if (rd.getX() + schedulerProperty.firstXOfResource + rd.getWidth() > x) {
						x = rd.getX() + schedulerProperty.firstXOfResource;
						retFind = true;
						break;
					}
				}
				if (retFind)
					break;
			}
			if (!retFind) {
				colwidt[i] = ground2.getWidth() - lastCol;
				lastCol = x;
				return col + 1;
			}
			colwidt[i] = x - lastCol;
			lastCol = x;

		}

		return col;
	}

	/**
	 * Rectangle of one tile: the row strip from getPage, and an x range from column boundaries
	 * placed at the left edge of the first resource reaching more than a page width past the
	 * previous boundary. The first column starts after the time scale and loses its width, because
	 * the time scale is drawn separately on every tile.
	 */
	private Rectangle getPageNoWithScale(int pageIndex, PageFormat pageFormat) {
		int curRow = getCurrentRow(pageIndex, pageFormat);
		int curCol = pageIndex;
		int pageWidth = (int) getImageableWidth(pageFormat);
		int lastCol = 0;
		int x = 0;

		int colwidt[] = new int[5];

		for (int i = 0; i < 5 && lastCol < ground2.getWidth(); i++) {
			boolean retFind = false;
			Iterator itIter = resCon.getAll().entrySet().iterator();

			while (itIter.hasNext()) {
				Map.Entry element = (Map.Entry) itIter.next();
				ArrayList ressources = (ArrayList) element.getValue();
				Iterator it = ressources.iterator();
				while (it.hasNext()) {
					Resource rd = (Resource) it.next();
					if (rd.getX() + schedulerProperty.firstXOfResource + rd.getWidth() - lastCol > pageWidth) {
						x = rd.getX() + schedulerProperty.firstXOfResource;
						retFind = true;
						break;
					}
				}
				if (retFind)
					break;
			}

			if (!retFind) {
				colwidt[i] = ground2.getWidth() - lastCol;
				break;
			}
			colwidt[i] = x - lastCol;
			lastCol = x;
			x = 0;

		}

		curCol = getCurrentColumn(curCol, pageFormat);
		x = 0;
		for (int j = 0; j < curCol; j++)
			x += colwidt[j];

		Rectangle page = getPage(curRow, pageFormat);
		if (x == 0 && curCol == 0) {
			x = schedulerProperty.firstXOfResource;
			colwidt[curCol] -= schedulerProperty.firstXOfResource;
		}
		page.x = x;
		page.width = colwidt[curCol];

		return page;

	}

	/**
	 * Row within the column: pageIx modulo rows + 1; with a row count of 2, page 7 is row 1.
	 */
	private int getCurrentRow(int pageIx, PageFormat pageFormat) {
		int curCol = 0;
		int rows = getRowCount(pageFormat);
		rows++;
		return pageIx - (pageIx / rows) * rows;
	}

	/**
	 * Column of the page: pageIx divided by rows + 1; with a row count of 2, page 7 is column 2.
	 */
	private int getCurrentColumn(int pageIx, PageFormat pageFormat) {
		int rows = getRowCount(pageFormat);
		rows++;
		return pageIx / rows;
	}

	/**
	 * Page-sized dimension from pf; in landscape it also sets defaultWidth to the imageable width,
	 * in portrait it keeps the current width.
	 */
	protected Dimension getSizeof(Component kont) {
		Dimension dim = new Dimension();
		dim.height = (int) getImageableHeight(pf);
		if (orientation)
			dim.width = defaultWidth;
		else {
			dim.width = (int) getImageableWidth(pf);
			defaultWidth = dim.width;
		}
		return dim;
	}

	/**
	 * Replaces pf with the printer's default page and builds the attribute set from orientation,
	 * colour and copies (added only above 1), always in draft quality. Must run after
	 * setPrintPropertys, whose flags it reads.
	 */
	protected void setPrintOptions() {
		pf = printerJ.defaultPage();

		aset = new HashPrintRequestAttributeSet();

		if (orientation) {
			aset.add(OrientationRequested.PORTRAIT);
			pf.setOrientation(PageFormat.PORTRAIT);
		}
		else {
			aset.add(OrientationRequested.LANDSCAPE);
			pf.setOrientation(PageFormat.LANDSCAPE);
		}
		if (coloured)
			aset.add(Chromaticity.COLOR);
		else
			aset.add(Chromaticity.MONOCHROME);

		if (copies > 1)
			aset.add(new Copies(copies));

		aset.add(PrintQuality.DRAFT);
		printerJ.validatePage(pf);
		printerJ.setPrintable((Printable) this);
	}

	/**
	 * Rebuilds the scheduler with the comment panel cleared. When scaling height it builds a
	 * second time with defaultWidth set to imageable width divided by yScale, measured on the
	 * first pass, so the plan fills the page width once scaled; 720 / 0.5 gives 1440.
	 */
	public void update() {
		doUpdate = true;
		jCommentPanle = null;
		super.update();
		if (scallHeight) {
			double yScale = getYScale(pf);
			defaultWidth = (int) (getImageableWidth(pf) / yScale);
			jCommentPanle = null;
			super.update();
		}

	}

	/**
	 * Lays the built components out for printing: header 57 tall, then day band, time scale and
	 * comment band stacked in a new ground2 with absolute bounds. The header goes into ground1 at
	 * the north unless height is scaled, in which case it tops ground2 and shifts everything 57
	 * down.
	 */
	protected void updateSE() {
		update();
		// The time scale bounds are taken before removeAll, after update has sized it.
		Rectangle rect = timeScale.getBounds();
		removeAll();
		setLayout(new BorderLayout(0, 0));
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		ground2 = new JPanel();
		ground2.setLayout(null);
		ground2.setBackground(Color.WHITE);
		ground1.setLayout(new BorderLayout(0, 0));

		int top = 0;
		int dbaH = 0;
		if (schedulerProperty.showDayBasedApp) {
			dbaH = getMaxHeightOfDayBasedReassources();
		}
		int height = rect.height;
		int timeY = top + dbaH;
		int com = 0;
		if (schedulerProperty.showComment) {
			com = getMaxHeightOfComment();
		}

		int headerH = 57;
		headerScheduler.setBounds(0, 0, defaultWidth, headerH);
		headerScheduler.setMaximumSize(new Dimension(defaultWidth, headerH));
		headerScheduler.setMinimumSize(new Dimension(defaultWidth, headerH));
		headerScheduler.setPreferredSize(new Dimension(defaultWidth, headerH));
		headerScheduler.setBackground(Color.WHITE);
		headerScheduler.setBackGroundToAll(Color.WHITE);

		int headerY;
		if (!scallHeight) {
			ground1.add(headerScheduler, BorderLayout.CENTER);
			headerY = 0;
		}
		else {
			// scaled to page height: the header becomes part of the printed area
			ground2.add(headerScheduler);
			headerY = 57;
			timeY += headerY;
		}
		// Plan height, for example 57 + 0 + 900 + 45 = 1002 with scaled height, no day band, a
		// 900-unit time scale and a 45-unit comment band.
		int totalH = headerY + dbaH + height + com;

		if (schedulerProperty.showDayBasedApp) {
			jScrollPaneDayBased.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jDayPanle.setBounds(0, headerY, defaultWidth, dbaH);
			dayScale.setMaximumSize(new Dimension(defaultWidth, dbaH));
			dayScale.setMinimumSize(new Dimension(defaultWidth, dbaH));
			dayScale.setPreferredSize(new Dimension(defaultWidth, dbaH));
			dayScale.setBackground(Color.WHITE);
			dayTitleScale.setBackground(Color.WHITE);
			jDayPanle.setBackground(Color.WHITE);
			ground2.add(jDayPanle);
			dayScale.setBorder(null);
			schedulerDayPanel.setBorder(null);
			dayScale.setBorder(null);
			jDayPanle.setBorder(null);
			jScrollPaneDayBased.setBorder(null);
		}

		timeScale.setBounds(0, timeY, defaultWidth, rect.height);
		timeScale.setMaximumSize(new Dimension(defaultWidth, rect.height));
		timeScale.setMinimumSize(new Dimension(defaultWidth, rect.height));
		timeScale.setPreferredSize(new Dimension(defaultWidth, rect.height));
		timeScaleTime.setBackground(Color.WHITE);
		timeScale.setBackground(Color.WHITE);
		Component[] components = timeScale.getComponents();
		for (int i = 0; i < components.length; i++)
			components[i].setBackground(Color.WHITE);

		resourcePane.setBackground(Color.WHITE);
		resourceBottom.setBackground(Color.WHITE);
		Component[] bottomComponents = resourceBottom.getComponents();
		for (int i = 0; i < bottomComponents.length; i++)
			bottomComponents[i].setBackground(Color.WHITE);

		ground2.add(timeScale);

		if (schedulerProperty.showComment) {
			int comY = timeY + rect.height;
			jCommentPanle.setBounds(0, comY, defaultWidth, com);
			jCommentPanle.setMaximumSize(new Dimension(defaultWidth, com));
			jCommentPanle.setMinimumSize(new Dimension(defaultWidth, com));
			jCommentPanle.setPreferredSize(new Dimension(defaultWidth, com));
			jCommentPanle.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(0, 0, 0)));
			ground2.add(jCommentPanle);
			resizeComment(com);
		}

		ground2.setBounds(0, 0, defaultWidth, totalH);
		add(scrollPane, BorderLayout.CENTER);
		scrollPane.add(ground2);
		west = new JPanel();
		west.setSize(37, 1000);
		add(west, BorderLayout.WEST);
		if (!scallHeight)
			add(ground1, BorderLayout.NORTH);
	}

	/**
	 * Turns comments on when helper.getBooleanValue accepts the value, and off otherwise.
	 */
	protected void showComment(String value) {
		if (helper.getBooleanValue(value))
			enableComments();
		else
			disableComments();
	}

	/**
	 * Shows the day-based band with its mode and height when "show" equals X in any case, and
	 * hides it otherwise.
	 */
	protected void setDayPropertys(Node node) {
		NodeList nodes = node.getChildNodes();
		if (helper.getNodeValueS(nodes, "show").equalsIgnoreCase("X")) {
			showDBA(helper.getNodeValueS(nodes, "Mode"));
			setDBAHeight(helper.getNodeValueI(nodes, "H"));
		}
		else
			hideDBA();
	}

	/**
	 * Reads copies, scaling, orientation, colour, resource mode and dialog flags. Header and
	 * footer take only the first "a" child, one line per alignment, skipping empty texts; the
	 * lists are created only when the node has children and otherwise keep their previous value.
	 */
	protected void setPrintPropertys(Node node) {
		NodeList nodes = node.getChildNodes();
		copies = helper.getNodeValueI(nodes, "copies");
		scallHeight = helper.getBooleanValue(helper.getNodeValueS(nodes, "scaleHeight"));
		scallWight = helper.getBooleanValue(helper.getNodeValueS(nodes, "scaleWidth"));
		orientation = helper.getBooleanValue(helper.getNodeValueS(nodes, "orientation"));
		// Landscape always prints width-scaled.
		if (!orientation)
			scallWight = true;
		coloured = helper.getBooleanValue(helper.getNodeValueS(nodes, "coloured"));
		printRess = helper.getBooleanValue(helper.getNodeValueS(nodes, "printRes"));
		dialog = helper.getBooleanValue(helper.getNodeValueS(nodes, "dialog"));

		NodeList headerNodes = helper.getNode(nodes, "header").getChildNodes();
		if (headerNodes.getLength() > 0) {
			NodeList lineNodes = helper.getNode(headerNodes, "a").getChildNodes();
			headerLeft = new ArrayList<String>();
			headerCenter = new ArrayList<String>();
			headerRight = new ArrayList<String>();
			String left = helper.getNodeValueS(lineNodes, "left");
			if (left.length() > 0)
				headerLeft.add(left);
			String center = helper.getNodeValueS(lineNodes, "center");
			if (center.length() > 0)
				headerCenter.add(center);
			String right = helper.getNodeValueS(lineNodes, "right");
			if (right.length() > 0)
				headerRight.add(right);
		}

		NodeList footerNodes = helper.getNode(nodes, "footer").getChildNodes();
		if (footerNodes.getLength() > 0) {
			NodeList lineNodes = helper.getNode(footerNodes, "a").getChildNodes();
			footerLeft = new ArrayList<String>();
			footerCenter = new ArrayList<String>();
			footerRight = new ArrayList<String>();
			String left = helper.getNodeValueS(lineNodes, "left");
			if (left.length() > 0)
				footerLeft.add(left);
			String center = helper.getNodeValueS(lineNodes, "center");
			if (center.length() > 0)
				footerCenter.add(center);
			String right = helper.getNodeValueS(lineNodes, "right");
			if (right.length() > 0)
				footerRight.add(right);
		}
	}

	/**
	 * Loads the XML into the model in a fixed order (global settings, then optional sections),
	 * applies print options, optionally shows the dialog, and lays out the plan; it does not
	 * submit the job. Returns false when there is no root node, the dialog is cancelled, or an
	 * exception occurs before success; the frame is hidden on every exit.
	 */
	protected boolean setDataAndPrint(String xml, JFrame frame) {
		helper.logEntering(name, "setDataAndPrint", xml);
		boolean ret = false;
		this.frame = frame;
		try {
			try {
				doControlInit();
				setUseTimeSlotStartTime(" ");
				Node rootNode = getRootNode(xml);
				if (rootNode == null)
					return false;

				NodeList nodes = rootNode.getChildNodes();
				printID = helper.getNodeValueS(nodes, "printID");
				setLimitStartTime(helper.getNodeValueS(nodes, "LimitStartTime"));
				setLimitEndTime(helper.getNodeValueS(nodes, "LimitEndTime"));
				setIntervalHeight(helper.getNodeValueI(nodes, "IntervalHeight"));
				setTimeIntervalScale(helper.getNodeValueI(nodes, "TimeIntervalScale"));
				showComment(helper.getNodeValueS(nodes, "enableComments"));

				Node dbaNode = helper.getNode(nodes, "DBA");
				if (dbaNode != null)
					setDayPropertys(dbaNode);
				Node printNode = helper.getNode(nodes, "printProperties");
				if (printNode != null)
					setPrintPropertys(printNode);
				Node titleNode = helper.getNode(nodes, "title");
				if (titleNode != null)
					setTitle(titleNode);
				Node resourceNode = helper.getNode(nodes, "resource");
				if (resourceNode != null)
					setResources(resourceNode);
				// getResCount counts resource groups and also resets ressources to an empty list,
				// which makeRessArray refills in resource mode.
				if (getResCount() > 1)
					scallWight = true;
				Node colTitleNode = helper.getNode(nodes, "coltitle");
				if (colTitleNode != null)
					setColTitles(colTitleNode);
				Node appNode = helper.getNode(nodes, "app");
				if (appNode != null)
					setAppointments(appNode);
				Node progressNode = helper.getNode(nodes, "prgs");
				if (progressNode != null)
					setProgresss(progressNode);
				Node availabilityNode = helper.getNode(nodes, "av");
				if (availabilityNode != null)
					setAvailabilities(availabilityNode);
				Node markNode = helper.getNode(nodes, "ma");
				if (markNode != null)
					setMarks(markNode);
				Node patternNode = helper.getNode(nodes, "pat");
				if (patternNode != null)
					setPattern(patternNode);
				Node patternAssignNode = helper.getNode(nodes, "patass");
				if (patternAssignNode != null)
					addPatternAssign(patternAssignNode);
				Node commentNode = helper.getNode(nodes, "comment");
				if (commentNode != null)
					setComments(commentNode);

				setPrintOptions();
				if (dialog) {
					helper.logInfo(name + "call Print Dialog bevor");
					ret = callPrintDialog();
					helper.logInfo(name + "call Print Dialog after");
					// A cancelled dialog ends here with false.
					if (!doPrint)
						return doPrint;
				}

				this.frame.setSize(defaultWidth + 50, 800);
				// showing and hiding the frame forces the layout before printing
				if (printRess) {
					// Resource mode lays out all resources first, then flattens them, zooms on the
					// first one and lays out again; each show and hide of the frame forces the
					// layout.
					scallWight = true;
					updateSE();
					this.frame.setVisible(true);
					this.frame.setVisible(false);
					makeRessArray();
					actualResource = ressources.get(0);
					setZoom(actualResource);
					updateSE();
					this.frame.setVisible(true);
					this.frame.setVisible(false);
				}
				else {
					updateSE();
					this.frame.setVisible(true);
					this.frame.setVisible(false);
				}
				return true;
			} catch (Exception e) {
				helper.logThrowing(name, "setDataAndPrint", e);
				e.printStackTrace(System.err);
				// ret is false unless the dialog already returned true.
				return ret;
			}
		} finally {
			this.frame.setVisible(false);
			helper.logExiting(name, "setDataAndPrint");
		}
	}

	/**
	 * Builds a sample print document: a fixed prefix with settings, print properties and title,
	 * followed by the data fragments from main and the closing tag.
	 */
	public static String testSe(Main main) {
		return "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><print><printID>232331556464</printID><LimitStartTime>090000</LimitStartTime><LimitEndTime>190000</LimitEndTime><IntervalHeight>700</IntervalHeight><TimeIntervalScale>20</TimeIntervalScale><enableComments>X</enableComments><DBA><show>X</show><Mode>2</Mode><!--DAYBASEDHORIZONTAL  --><h>600</h></DBA><printProperties><scaleHeight> </scaleHeight><scaleWidth>X</scaleWidth><orientation>X</orientation><coloured>X</coloured><copies>1</copies><printRes></printRes><dialog></dialog><header><a><left>Header links</left><center>Plantafel von 00.00 bis 24:00</center><right>Header rechts</right></a></header><footer><a><left>27.12.2007 10:24</left><center>TestUser</center><right>Seite %1 von %2</right></a></footer></printProperties><title><dc>Planende OE: Endoskopie</dc><fn>SansSerif</fn><fs>10</fs><fb>X</fb><fi>X</fi><fc>CEE0DE</fc></title><a><rx>5 </rx><ri>ZGASTRO</ri><dc>Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+ main.getResourceData(true) + main.getColTitelData(true) + main.getAppData(true)
				+ main.getAvailabilitiesData(true) + main.getMarksData(true) + main.getPatternData(true)
				+ main.getPatternAssingData(true) + main.getCommentData(true) + "</print>";
	}

	/**
	 * Toggles zoom: when not zoomed it zooms the resource's column and resource (and the day-based
	 * row), stores their IDs and lays out again; when already zoomed it only calls
	 * helper.closeZoomMode.
	 */
	protected void setZoom(Resource resource) {
		if (!schedulerProperty.zoomMode) {
			getColCon().setColInZoomMode(resource.getColID());
			getResCon().setResInZoomMode(resource.getColID(), resource.getResID());
			if (getSchedulerProperty().showDayBasedApp)
				getResDayCon().setResInZoomMode(resource.getColID(), resource.getResID());
			schedulerProperty.saveColID = resource.getColID();
			schedulerProperty.saveResID = resource.getResID();
			schedulerProperty.zoomMode = true;
			schedulerProperty.zoomCollMode = false;
			helper.unselectIfNecessary(resource.getColID(), resource.getResID());
			updateSE();
			return;
		}
		helper.closeZoomMode(true);
	}

	/**
	 * Concatenates the per-group resource lists in the controller's iteration order.
	 */
	private void makeRessArray() {
		Iterator it = getResCon().getAsIterator();
		ressources = new ArrayList<Resource>();
		while (it.hasNext()) {
			ArrayList list = (ArrayList) it.next();
			ressources.addAll(list);
		}
	}

	/**
	 * Counts the groups returned by the controller, not the resources inside them.
	 */
	private int getResCount() {
		int count = 0;
		Iterator it = getResCon().getAsIterator();
		ressources = new ArrayList<Resource>();
		while (it.hasNext()) {
			it.next();
			count++;
		}
		return count;
	}

	/**
	 * Clears the print flags, cancels any job and drops the lists, panels and frame; the object
	 * cannot print afterwards.
	 */
	public void destroyMe() {
		schedulerProperty.print = false;
		schedulerProperty.printPreview = false;
		super.destroyMe();
		pf = null;
		if (aset != null)
			aset.clear();
		aset = null;
		if (printerJ != null)
			printerJ.cancel();
		printerJ = null;
		ground2 = null;
		ground1 = null;
		if (headerLeft != null)
			headerLeft.clear();
		headerLeft = null;
		if (headerCenter != null)
			headerCenter.clear();
		headerCenter = null;
		if (headerRight != null)
			headerRight.clear();
		headerRight = null;
		if (footerLeft != null)
			footerLeft.clear();
		footerLeft = null;
		if (footerCenter != null)
			footerCenter.clear();
		footerCenter = null;
		if (footerRight != null)
			footerRight.clear();
		footerRight = null;
		if (ressources != null)
			ressources.clear();
		ressources = null;
		frame = null;
	}

	protected void destroyPrint() {
	}

	protected void setPrintPreview(boolean printPreview) {
		schedulerProperty.printPreview = printPreview;
	}

	/**
	 * Shows the dialog on the event dispatch thread, waiting for it from other threads; failures
	 * are logged and the current doPrint is returned.
	 */
	protected boolean callPrintDialog() {
		helper.logEntering(name, "callPrintDialog");
		try {
			PrintDialogRunnable runnable = new PrintDialogRunnable(this);
			if (EventQueue.isDispatchThread())
				runnable.run();
			else
				SwingUtilities.invokeAndWait(runnable);
		} catch (RuntimeException e) {
			helper.logError(name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		} catch (InterruptedException e) {
			helper.logError(name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		} catch (InvocationTargetException e) {
			helper.logError(name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		}
		helper.logExiting(name, "callPrintDialog");
		return doPrint;
	}

	/**
	 * Submits the job named after the scheduler title with the prepared attribute set; a
	 * PrinterException is logged.
	 */
	public void run() {
		try {
			printerJ.setJobName(getSchedulerTitel().getDescription());
			printerJ.print(aset);
		} catch (PrinterException e) {
			helper.logThrowing(name, "setDataAndPrint", e);
			e.printStackTrace();
		}
	}

	/**
	 * All page measurements go through these two methods, so a subclass can change the page size
	 * in one place.
	 */
	protected double getImageableWidth(PageFormat pageFormat) {
		return pageFormat.getImageableWidth();
	}

	protected double getImageableHeight(PageFormat pageFormat) {
		return pageFormat.getImageableHeight();
	}

	protected boolean isPrinting() {
		return printDialogDisplaied;
	}

	protected void cancelPrinting() {
		if (printerJ != null)
			printerJ.cancel();
	}

	/**
	 * Runs the print dialog; PrinterJob.printDialog returns false on cancel and updates aset with
	 * the user's choices.
	 */
	class PrintDialogRunnable implements Runnable {
		SchedulerControlImpl sched;

		PrintDialogRunnable(SchedulerControlImpl sched) {
			this.sched = sched;
		}

		public void run() {
			// the dialog is only shown when there is a choice of printers
			if (PrintServiceLookup.lookupPrintServices(null, null).length > 1) {
				printDialogDisplaied = true;
				doPrint = printerJ.printDialog(aset);
				printDialogDisplaied = false;
			}
			helper.logExiting(name, "callPrinterDialog");
		}
	}
}
