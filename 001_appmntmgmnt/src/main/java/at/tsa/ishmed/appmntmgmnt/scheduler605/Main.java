/*
 * Opens a Swing window around a Scheduler605 component, feeds it fixed XML and HTML sample
 * strings, and prints the events it raises. main builds and sizes a frame, creates the scheduler,
 * registers this instance as its listener, shows the frame, and then calls test and update on the
 * scheduler. Each data method assembles one XML document in a local StringBuffer: appointments, a
 * time line, a progress strip or comments. Appointment and progress entries get their dc and tt
 * parts from getDcTt, which joins getDc and getTTHtml; both of those use getDescriptionHtml. A
 * boolean argument on each data method decides whether the inherited getXMLEncoding prefix is
 * written and which groups of entries, keyed by their ci value, are included. handleScrollBack and
 * setSelFocusAreas use the sched field, which only main assigns, so they need main to have run
 * first.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

import com.ishmed.tech.client.jccf.JCCFControlListenerI;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <p>Title: Scheduler test</p>
 * <p>Description: Main class that handles the events from the Scheduler during testing.</p>
 */
public class Main extends at.tsa.ishmed.appmntmgmnt.scheduler604.Main
        implements JCCFControlListenerI, SchedulerListenerI {

    /**
     * Scheduler component shared by main, handleScrollBack and setSelFocusAreas. It is private and
     * assigned only in main, right after the instance is created. On any instance that main did
     * not set up, handleScrollBack or setSelFocusAreas would dereference null.
     */
    private Scheduler605 sched;

    /**
     * Starts the test environment
     * @param args main parameter arguments
     */
    public static void main(String[] args) {

        // The frame starts at 900 by 600 pixels. The size is set first so that the getSize call
        // below reads these values, and they can be clamped to the screen before the frame is
        // shown.
        JFrame frame = new JFrame();
        frame.setSize(900, 600);

        // Each dimension is clamped to the screen on its own. With a 1024 by 576 screen, the width
        // stays 900 and the height drops from 600 to 576. The clamped values take effect only
        // through the setSize call after the two checks.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        frame.setSize(frameSize);

        // Closing the window ends the whole JVM with status 0. By default a JFrame only hides
        // itself on close, so without this listener the process would keep running after the
        // window is gone.
        frame.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });

        // The static main creates its own instance and writes the private sched field directly,
        // which is allowed because both are in this class. The listener registered below is this
        // same instance, so its handlers see the scheduler assigned here.
        Main main = new Main();
        main.sched = new Scheduler605(true);

        try {
            // The platform look and feel is installed after the scheduler is built.
            // updateComponentTreeUI on the next line then reapplies the UI delegates to the
            // scheduler and its children; without it, they would keep the look they were created
            // with. If either call throws, the empty catch drops the exception and startup
            // continues with the default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(main.sched);
        } catch (Exception e) {
        }

        // Registration happens before the frame is shown and before test and update run, so events
        // raised during those calls reach the handlers of this instance.
        main.sched.addSchedulerListener(main);
        // The scheduler is placed in the content pane and becomes visible with the frame. test and
        // update are called only after setVisible.
        frame.getContentPane().add(main.sched);
        frame.setVisible(true);

        // test and the two update calls run on the thread that called main, after the frame is
        // visible, not on the Swing event thread.
        main.sched.test(true, false, true);

        main.sched.update();
        main.sched.update();
    }

    /**
     * Gets an HTML part that could be inserted into the &lt;DC&gt; or &lt;TT&gt; tags.
     * @param from start time in the format HHMM
     * @param to   end time in the format HHMM
     * @param desc Description text. Can contain HTML tags.
     */
    protected String getHtml(String from, String to, String desc) {

        // The result begins with the attribute text ' type = "HTML">' and has no tag name. It is
        // only complete after a caller puts "<dc" in front, as getDc() does. The markup is written
        // with &lt; and &gt; entities, so it travels as character content of the enclosing element
        // and not as nested elements. 730 is only the initial capacity; the buffer grows for long
        // descriptions.
        StringBuffer html = new StringBuffer(730);

        // Three image addresses used as img sources in the first table row. Only the first image
        // gets an explicit width and height of 12; the other two carry no size attributes and show
        // at their natural size.
        String greenTxt = "http://icons.example:8001/sap/public/bc/webicons/w_s_ledg.gif";
        String redTxt = "http://icons.example:8001/sap/public/bc/webicons/w_s_ledr.gif";
        String yellowTxt = "http://icons.example:8001/sap/public/bc/webicons/w_s_ledy.gif";

        html.append(" type = \"HTML\">");
        // A head block with a style rule sets the font of every td in this fragment. It is written
        // as entities like all the other markup and comes before the body.
        html.append("&lt;head&gt;&lt;style type=\"text/css\"&gt; td {font-family: Arial Black}&lt;/style&gt;&lt;/head&gt;");

        html.append("&lt;body&gt; ");

        // The table fills its area at 100 percent width and height. Its first row holds five
        // cells: two images, a bold letter, a third image, and an empty cell.
        html.append("&lt;table border=\"1\"width=\"100%\" height=\"100%\" margin= \"0\" padding=\"0\"&gt;");
        // First cell, 20 wide, holding the first image at 12 by 12. The address is inserted
        // between the src quote opened here and the alt text and closing img tag on the next
        // append.
        html.append("&lt;tr&gt;&lt;td margin= \"0\" padding=\"0\" width=\"20\"&gt;&lt;img src=\"");
        html.append(greenTxt);
        html.append("\"  alt=\"kein Icon\" width=\"12\" height=\"12\"&gt;&lt;/img&gt;&lt;/td&gt;");

        // Second cell, 20 wide, with the second image and the same alt text, but no size
        // attributes.
        html.append("&lt;td width=\"20\"&gt;&lt;img src=\"");
        html.append(redTxt);
        html.append("\" alt=\"kein Icon\"&gt;&lt;/img&gt;&lt;/td&gt;");

        // Third cell shows a bold K between the second and fourth cells; it holds no image.
        html.append("&lt;td width=\"20\"&gt;&lt;b&gt;K&lt;/b&gt;&lt;/td&gt;");

        // Fourth cell holds the third image, built the same way as the second cell.
        html.append("&lt;td width=\"20\"&gt;&lt;img src=\"");
        html.append(yellowTxt);
        html.append("\" alt=\"kein Icon\"&gt;&lt;/img&gt;&lt;/td&gt;");
        // An empty fifth cell closes the first row. The colspan of 5 below is counted against
        // these five cells, so adding or removing a cell above also means changing that colspan.
        html.append("&lt;td&gt;&lt;/td&gt;&lt;/tr&gt;");

        // The second part is one cell spanning all five columns. It holds a right-aligned time
        // range and then the description lines from getDescriptionHtml.
        html.append("&lt;td colspan=\"5\"&gt;");
        html.append("&lt;div align=\"right\"&gt;");
        // Times are cut into hours and minutes by position, so from "0930" gives "09:30". Both
        // strings need at least four characters, or substring throws
        // StringIndexOutOfBoundsException. Anything after the fourth character is dropped, and
        // digits are not checked, so "2400" prints as "24:00".
        html.append(from.substring(0, 2) + ":" + from.substring(2, 4));
        html.append("-");
        // The end time is cut the same way. With the start time and the dash, a call with "1300"
        // and "1355" yields 13:00-13:55 inside the right-aligned div.
        html.append(to.substring(0, 2) + ":" + to.substring(2, 4));
        html.append("&lt;/div&gt;");

        // Now the description
        html.append(getDescriptionHtml(desc));

        // Closing tags for the spanning cell, its row, the table and the body, each written as
        // entities. No html element was opened, so none is closed.
        html.append("&lt;/td&gt;"); // td
        html.append("&lt;/tr&gt;");// tr
        html.append("&lt;/table&gt;"); //table
        html.append("&lt;/body&gt;"); // body

        // The buffer is local, so each call builds its text from scratch and calls share no state.
        return(html.toString());

    }


    /**
     * Gets an HTML part partial description. This can be used within the tags
     * &lt;DC&gt;,
     * &lt;TT&gt;.
     * @param desc Description text. Can contain HTML tags.
     */
    protected String getDescriptionHtml(String desc) {

        // Default capacity; the buffer grows with the number and length of the description lines.
        StringBuffer html = new StringBuffer();

        // A null description yields the plain word Test, with no BR wrapping. An empty string
        // yields an empty result, because the tokenizer finds no tokens in it and neither append
        // runs.
        if (desc != null) {
            // Splits only on newline characters. Consecutive newlines produce no empty tokens, so
            // "A\n\nB" becomes two lines. Spaces and tabs at either end of a line stay inside its
            // token.
            StringTokenizer line = new StringTokenizer(desc, "\n");
            // Each line, the first one included, is wrapped in an entity-encoded BR pair. For "A
            // \nB" the result is &lt;BR&gt;A &lt;/BR&gt;&lt;BR&gt;B&lt;/BR&gt;, with the space
            // before the newline kept.
            if (line.hasMoreTokens()) {
                html.append("&lt;BR&gt;");
                html.append(line.nextToken());
                html.append("&lt;/BR&gt;");
            }
            // The remaining lines follow in input order. Line text is not escaped, so a tag such
            // as <b> in desc stays a real tag, unlike the encoded BR around it. Inside getDc or
            // getTTHtml it becomes a child element of dc or tt.
            while (line.hasMoreTokens()) {
                html.append("&lt;BR&gt;");
                html.append(line.nextToken());
                html.append("&lt;/BR&gt;");
            }
        } else {
            // The Test fallback appears with no BR around it, so the null case also differs in
            // form from a one-line description.
            html.append("Test");
        }

        return(html.toString());

    }

    /**
     * Gets a &lt;dc&gt; data area that could be passed to setAppData
     * @param from start time in the format HHMM
     * @param to   end time in the format HHMM
     * @param desc Description text. Can contain HTML tags.
     */
    protected String getDc(String from, String to, String desc) {
        // Produces one dc element whose text content is the entity-encoded table from getHtml. For
        // from "0800" and to "0830", the right-aligned time inside reads 08:00-08:30. Neither this
        // method nor getHtml yields a complete element on its own, so a change to one must be
        // matched in the other.
        return("<dc" + getHtml(from, to, desc) + "</dc>");
    }

    /**
     * Gets a &lt;TT&gt; data area that could be passed to setAppData
     * @param from start time in the format HHMM
     * @param to   end time in the format HHMM
     * @param desc Description text. Can contain HTML tags.
     */
    protected String getTTHtml(String from, String to, String desc) {
        // 24 is only the starting capacity; the tt text is nearly always longer, and the buffer
        // grows. Unlike getHtml, this method writes the whole element itself, opening tag
        // included.
        StringBuffer html = new StringBuffer(24);
        // The tag carries the same type attribute text as the dc part. Its content is only the
        // time range followed by the description lines, with no table, style or images.
        html.append("<tt type = \"HTML\">");
        // Same positional cut as in getHtml: "1300" and "1355" give 13:00-13:55, and both strings
        // need at least four characters. The description follows right after the end time,
        // starting with its first encoded BR, or with the word Test when desc is null.
        html.append(from.substring(0, 2) + ":" + from.substring(2, 4));
        html.append("-");
        html.append(to.substring(0, 2) + ":" + to.substring(2, 4));

        // also the description
        html.append(getDescriptionHtml(desc));

        // Closing tag of the element opened at the start, so the returned string is a whole tt
        // element.
        html.append("</tt>");

        return(html.toString());
    }

    /**
     * Gets a &lt;DC&gt; and &lt;TT&gt; data area that could be passed to setAppData
     * @param from start time in the format HHMM
     * @param to   end time in the format HHMM
     * @param desc Description text. Can contain HTML tags.
     */
    protected String getDcTt(String from, String to, String desc) {
        // Joins the dc element and the tt element built from the same three arguments. The time
        // range and the description are formatted twice: once inside the table and once as plain
        // tt text. Every appointment and progress entry in this class gets its dc and tt parts
        // from here.
        return(getDc(from, to, desc) + getTTHtml(from, to, desc));
    }

    /**
     * Test APP data
     */
    public String getAppData1(boolean first) {
        // 7974 is only the starting capacity; each entry carries two formatted parts, so the
        // buffer grows, more so when first is false.
        StringBuffer result = new StringBuffer(7974);

        // When first is false, the inherited getXMLEncoding text goes in front of the root
        // element; when it is true, the document starts directly at <app>. The same flag decides
        // further down whether the entries of the later ci groups are added.
        if (!first) {
            result.append(getXMLEncoding());
        }
        // Root element of the appointment document. Each appointment is one a element inside it,
        // and </app> closes it at the end in both cases.
        result.append("<app>");

        // Every entry writes the same fields in the same order: ci, ri, ti, tk, tf, du, mv, pr,
        // bg, fn, fs, fb, fi, fc, tm, mi and ttd, then the dc and tt parts from getDcTt. A new
        // entry copied from these keeps that order.
        result.append("<a>");
        result.append("<ci>20060127</ci>");
        // Each ri value starts with the same eight digits as the ci of its entry. Several entries
        // repeat the same ri, so in this data ri alone does not single out one entry.
        result.append("<ri>200601270000000028ZENDOLST</ri>");
        // The ti text keeps its leading spaces. The values are written nine characters wide and
        // right-aligned, so "        6" and "       70" have the same length.
        result.append("<ti>        6</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013852</tk>");
        // In this document, the entries whose tm is X have an empty tf and pass "0000" for both
        // times to getDcTt, so their text shows 00:00-00:00. Entries with a set tf leave tm empty.
        result.append("<tf></tf>");
        result.append("<du>0515</du>");
        result.append("<mv>0</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99AAFF</bg>");
        result.append("<fn>SansSerif</fn>");
        result.append("<fs>08</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        // A description with a comma and no newline becomes a single BR-wrapped line, both inside
        // the dc table and in the tt text.
        result.append(getDcTt("0000", "0000", "Muster, Anna Maria"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>        5</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013853</tk>");
        result.append("<tf></tf>");
        result.append("<du>9999</du>");
        result.append("<mv>0</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99AAFF</bg>");
        result.append("<fn>SansSerif</fn>");
        result.append("<fs>08</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000", "Beispiel, Clara"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>       70</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000017853</tk>");
        result.append("<tf></tf>");
        result.append("<du>0015</du>");
        result.append("<mv>0</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99AAFF</bg>");
        // This entry and the two before it set fn and fs to values. The entries after it in this
        // method leave fn empty and fs at 00.
        result.append("<fn>TimesNewRomend</fn>");
        result.append("<fs>08</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000", "Probe, Clara"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>       71</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000017854</tk>");
        result.append("<tf></tf>");
        result.append("<du>0015</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000", "Sample, Clara"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>       72</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000017855</tk>");
        result.append("<tf></tf>");
        result.append("<du>0015</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000", "Demo, Clara"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>        4</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013854</tk>");
        result.append("<tf></tf>");
        result.append("<du>0015</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000",
                              "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000053ZENDOLST</ri>");
        result.append("<ti>        3</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013855</tk>");
        result.append("<tf></tf>");
        result.append("<du>0015</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000", "Musterfrau, Lena"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<ti>       20</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013879</tk>");
        result.append("<tf></tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        // The newline splits the description into two BR lines. The space before the newline and
        // the one at the very end stay inside their lines.
        result.append(getDcTt("0000", "0000","Mustermann, Max \nEndoskopie des oberen Gastrointestinaltr "));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<ti>       21</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013880</tk>");
        result.append("<tf></tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        // The trailing tab stays inside the second line, because the description is split on
        // newlines only.
        result.append(getDcTt("0000", "0000",
                              "Mustermann, Max \nHysteroskopie\t"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000054ZENDOLST</ri>");
        result.append("<ti>       22</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000113881</tk>");
        result.append("<tf></tf>");
        result.append("<du>0060</du>");
        result.append("<mv>0</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>FF9999</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm>X</tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0000", "0000",
                              "Mustermann, Max \nHysteroskopie\t"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000053ZENDOLST</ri>");
        result.append("<ti>       19</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013878</tk>");
        // First entry in this method with a set tf, and its tm is empty. The times passed to
        // getDcTt are separate literals and are not derived from tf or du; here both are "0700".
        result.append("<tf>043000</tf>");
        result.append("<du>0120</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        // The <b>Test</b> markup in this description is not escaped, so the dc and the tt element
        // of this entry each contain a real b child element next to the escaped text.
        result.append(getDcTt("0700", "0700","Mustermann, Max \nUmfassende therapeutische Gastroskopie z <b>Test</b>"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>       10</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013842</tk>");
        result.append("<tf>080000</tf>");
        result.append("<du>0030</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        // The text time 08:00-08:30 and tf 080000 agree only through their literals. Changing tf
        // alone would leave the displayed time as it is.
        result.append(getDcTt("0800", "0830", "Test DF01"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<ti>        7</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013851</tk>");
        result.append("<tf>080000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0800", "0900", "Doe, Jane"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000028ZENDOLST</ri>");
        result.append("<ti>       28</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013907</tk>");
        result.append("<tf>080000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0800", "0900", "Beispiel, Clara"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000053ZENDOLST</ri>");
        result.append("<ti>       30</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013913</tk>");
        result.append("<tf>080000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0800", "0900", "Beispiel, Paul"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000028ZENDOLST</ri>");
        result.append("<ti>       26</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013896</tk>");
        result.append("<tf>100000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1000", "1100",
                              "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000053ZENDOLST</ri>");
        result.append("<ti>       11</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013861</tk>");
        result.append("<tf>093000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0930", "1030", "K\u00fchn, Jonas"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<ti>        8</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013844</tk>");
        result.append("<tf>100000</tf>");
        result.append("<du>0020</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        // The text shows 01:00-10:20 while tf is 100000. The displayed time depends only on the
        // from and to strings, so the two can differ.
        result.append(getDcTt("0100", "1020", "Roe, Richard Test DF01"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000028ZENDOLST</ri>");
        result.append("<ti>       17</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013876</tk>");
        result.append("<tf>100000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0100", "1100","Mustermann, Max\t\nEndoskopie allgemein "));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<ti>       13</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013863</tk>");
        result.append("<tf>110000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1100", "1200", "Lumim\u00e4\u00e4"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>       25</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013894</tk>");
        result.append("<tf>110000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1100", "1200", "Mustermann, Max \nHysteroskopie"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000053ZENDOLST</ri>");
        result.append("<ti>       12</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013862</tk>");
        result.append("<tf>120000</tf>");
        result.append("<du>9990</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        // from "1200" and to "2359" give 12:00-23:59 in the text. The du value on this entry plays
        // no part in that.
        result.append(getDcTt("1200", "2359", "Termin mit Dauer 9999"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000028ZENDOLST</ri>");
        result.append("<ti>       22</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013881</tk>");
        result.append("<tf>120000</tf>");
        result.append("<du>0030</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1200", "1230", "Mustermann, Max \nKoloskopie"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<ti>       23</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013882</tk>");
        result.append("<tf>130000</tf>");
        result.append("<du>0055</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1300", "1355","Mustermann, Max\t\nLaparoskopie"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000028ZENDOLST</ri>");
        result.append("<ti>       24</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013893</tk>");
        result.append("<tf>130000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1300", "1400","Mustermann, Max\t\nHysteroskopie"));
        result.append("</a>");

        // The same entry layout written as one literal followed by getDcTt. The tags and their
        // order match the multi-line entries, so both forms produce the same kind of a element.
        result.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        1</ti><tk>00000000000000000000000000000000000000000000013857</tk><tf>150000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1500", "1515", "Mustermann, Max\t\nAmulanz (HP03)") + "</a>");


        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<ti>        9</ti>");
        result.append(
                "<tk>00000000000000000000000000000000000000000000013843</tk>");
        result.append("<tf>100000</tf>");
        result.append("<du>0060</du>");
        result.append("<mv>1</mv>");
        result.append("<pr>001</pr>");
        result.append("<bg>99FFFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("1000", "1100","ambulante Pos (DF04)"));
        result.append("</a>");

        // Entries for three more ci values follow only when first is false, the same case that
        // adds the encoding prefix. A call with first set to true therefore yields only the first
        // group, without a prefix.
        if (!first) {

            // Day 2
            result.append("<a>");
            // Every entry in this block uses the next ci value, and its ri values start with the
            // same eight digits.
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>       18</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013877</tk>");
            result.append("<tf>063000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0630", "0730","Mustermann, Max \nEndoskopie des unteren Gastrointestinalt"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>       14</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013871</tk>");
            result.append("<tf>073000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0730", "0730","Mustermann, Max \nAmulanz (HP01) \n Die neue Ausgabe des Kundenmagazins zeigt, wie hochmoderne ICT unser t\u00e4gliches Leben im Jahr 2020 ver\u00e4ndern wird. Das Magazin wird n\u00e4chste Woche an unsere Topkunden verteilt."));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>        2</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013856</tk>");
            result.append("<tf>100000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("1000", "1100", "Mustermann, Max"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>       29</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013908</tk>");
            result.append("<tf>100000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            // As before, the text time 01:00-11:00 comes from the literals, while tf is 100000.
            result.append(getDcTt("0100", "1100", "Beispiel, Clara"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>       15</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013874</tk>");
            result.append("<tf>110000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("1100", "1200","Mustermann, Max\t\nBeratung (mehr als 10 Minuten, auch am W "));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>       27</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013897</tk>");
            result.append("<tf>122000</tf>");
            result.append("<du>0015</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("1220", "1245",
                                  "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<ti>       16</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013875</tk>");
            result.append("<tf>130000</tf>");
            result.append("<du>0120</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("1300", "1400",
                                  "Mustermann, Max\t\nUmfassende therapeutische Gastroskopie z <b>Test</b>"));
            result.append("</a>");

            // Day 3
            result.append("<a>");
            // Third ci group. Its first entry again pairs tm X with an empty tf and 0000 times.
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<ti>       42</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013888</tk>");
            result.append("<tf></tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm>X</tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0000", "0000", "Mustermann, Max \nEndoskopie allgemein"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<ti>       49</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013909</tk>");
            result.append("<tf>060000</tf>");
            result.append("<du>1590</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0600", "0615", "Beispiel, Clara"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<ti>       47</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013898</tk>");
            result.append("<tf>070000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0700", "0700",
                                  "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<ti>       34</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013860</tk>");
            result.append("<tf>080000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0800", "0900", "Mustermann, Max\t\nAmulanz (HP02)"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<ti>       31</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013828</tk>");
            result.append("<tf>100000</tf>");
            result.append("<du>0270</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0100", "1430", "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
            result.append("</a>");


            // Day 4
            result.append("<a>");
            // Fourth ci group. Its first entry has mv 0 and its own bg value; the later entries of
            // the group use mv 1 and the common bg.
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000053ZENDOLST</ri>");
            result.append("<ti>       50</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013910</tk>");
            result.append("<tf>060000</tf>");
            result.append("<du>0015</du>");
            result.append("<mv>0</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>FF99FF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0600", "0615", "Beispiel, Clara"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000075ZENDOLST</ri>");
            result.append("<ti>       48</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013899</tk>");
            result.append("<tf>060000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0600", "0700",
                                  "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000075ZENDOLST</ri>");
            result.append("<ti>       45</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013891</tk>");
            result.append("<tf>070000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0700", "0700",
                                  "Mustermann, Max \nBeratung (mehr als 10 Minuten, auch am W"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000030ZENDOLST</ri>");
            result.append("<ti>       33</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013859</tk>");
            result.append("<tf>080000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0800", "0900", "Mustermann, Max\t\nAmulanz (HP03)"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000028ZENDOLST</ri>");
            result.append("<ti>       40</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013886</tk>");
            result.append("<tf>080000</tf>");
            result.append("<du>0060</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0800", "0900", "Mustermann, Max\t\nHysteroskopie "));
            result.append("</a>");



            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000030ZENDOLST</ri>");
            result.append("<ti>       39</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013885</tk>");
            result.append("<tf>100000</tf>");
            result.append("<du>0030</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            // No newline in this description, so the whole text stays on one BR line in both
            // parts.
            result.append(getDcTt("1000", "1100", "Mustermann, Max Koloskopie "));
            result.append("</a>");
            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000028ZENDOLST</ri>");
            result.append("<ti>       38</ti>");
            result.append(
                    "<tk>00000000000000000000000000000000000000000000013884</tk>");
            result.append("<tf>100500</tf>");
            result.append("<du>0030</du>");
            result.append("<mv>1</mv>");
            result.append("<pr>001</pr>");
            result.append("<bg>99FFFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0105", "1035", "Mustermann, Max\t\nLaparoskopie "));
            result.append("</a>");

            // The remaining entries of this group are compact one-line literals. Each still ends
            // with getDcTt and </a>, so the fields and their order stay the same as above.
            result.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       32</ti><tk>00000000000000000000000000000000000000000000013858</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("0100", "1100", "Mustermann, Max\t\nAmulanz (HP02)") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       41</ti><tk>00000000000000000000000000000000000000000000013887</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1100", "1200", "Mustermann, Max\t\nEndoskopie 3 ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       44</ti><tk>00000000000000000000000000000000000000000000013890</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1100", "1200", "Mustermann, Max \nBronchoskopie") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       46</ti><tk>00000000000000000000000000000000000000000000013892</tk><tf>130000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1300", "1315", "Mustermann, Max \nHysteroskopie") + "</a>");
            // to "2400" is cut by position like any other value and prints as 24:00; nothing
            // checks that the hours stay below 24.
            result.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000013914</tk><tf>230000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("2300", "2400", "Beispiel, Paul") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       37</ti><tk>00000000000000000000000000000000000000000000013883</tk><tf>120000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1200", "1300", "Mustermann, Max \nTEE") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000015879</tk><tf>153000</tf><du>0120</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1530", "1830", "Neu hier ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000015880</tk><tf>163000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1630", "1730", "Neu hier 2 ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       52</ti><tk>00000000000000000000000000000000000000000000015881</tk><tf>163000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1630", "1700", "Neu hier 3 ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       53</ti><tk>00000000000000000000000000000000000000000000015882</tk><tf>154500</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1545", "1600", "Neu hier 3 ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       54</ti><tk>00000000000000000000000000000000000000000000015883</tk><tf>153000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1530", "1545", "Mustermann, Max\t\nambulante Pos (DF06)") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       55</ti><tk>00000000000000000000000000000000000000000000015872</tk><tf>170000</tf><du>0065</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1700", "1805", "Mustermann, Max\t\nambulante Pos (DF06)") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       56</ti><tk>00000000000000000000000000000000000000000000015873</tk><tf>173000</tf><du>0065</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1730", "1830", "Mustermann, Max\t\nambulante Pos (DF06)") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       35</ti><tk>00000000000000000000000000000000000000000000013872</tk><tf>153000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1530", "1630", "ha ha ha ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       36</ti><tk>00000000000000000000000000000000000000000000013873</tk><tf>080000</tf><du>0075</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("0800", "0915", "Mustermann, Max\t\nBronchoskopie ") + "</a>");
            result.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       43</ti><tk>00000000000000000000000000000000000000000000013889</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>" + getDcTt("1000", "1100", "Mustermann, Max \nEndoskopie 2") + "</a>");
        }
        // Closes the root after the optional groups, in both cases.
        result.append("</app>");

        return(result.toString());
    }

    /**
     * Test time line data
     */
    public String getTimeLindeData(boolean onlyf) {

        // 119 is the starting capacity. The header alone is near that size, and five entries
        // follow, so the buffer grows in both branches.
        StringBuffer result = new StringBuffer(119);


        // When onlyf is true, the encoding prefix is left out and the first ci group is chosen
        // below. When it is false, the prefix is added and the next group is chosen instead.
        // Unlike the other data methods, the two branches replace each other rather than add up.
        if (!onlyf) {
            result.append(getXMLEncoding());
        }

        // The tm, co and th header values are fixed and the same for both branches. They come
        // before the res list.
        result.append("<tl>");
        result.append("<tm>121500</tm>");
        result.append("<co>FF0000</co>");
        result.append("<th>2</th>");
        // res lists entries by ci and ri only, with no times or text. Each ri here also appears in
        // getCommentData for the same ci.
        result.append("<res>");
        // First ci group: five a elements, one for each ri.
        if (onlyf) {
            result.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri></a>");
            result.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri></a>");
            result.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri></a>");
            result.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri></a>");
            result.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri></a>");
        } else {
            // Next ci group: the same five ri suffixes with the next ci value.
            result.append("<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri></a>");
            result.append("<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri></a>");
            result.append("<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri></a>");
            result.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri></a>");
            result.append("<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri></a>");
        }

        result.append("</res>");
        result.append("</tl>");

        return(result.toString());
    }

    /**
     * Test progress strip data
     */
    public String getProgressData(boolean onlyf) {
        // 993 is the starting capacity. Three entries with their dc and tt parts already exceed
        // it, so the buffer grows in both cases.
        StringBuffer result = new StringBuffer(993);

        // Same rule as in the other data methods: the encoding prefix is written only when onlyf
        // is false.
        if (!onlyf) {
            result.append(getXMLEncoding());
        }

        // Root of the progress document. Its entries are a elements like the appointments, but
        // with a different set of fields.
        result.append("<prgs>");

        // Progress entries carry id in place of ti and tk and have no mv or pr. Otherwise they
        // keep the order ci, ri, id, tf, du, bg, fn, fs, fb, fi, fc, tm, mi and ttd, then dc and
        // tt from getDcTt.
        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000053ZENDOLST</ri>");
        result.append("<id>00000000000000000000000000000000000000000000813878</id>");
        result.append("<tf>070000</tf>");
        result.append("<du>0060</du>");
        result.append("<bg>99AAFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key1</mi>");
        result.append("<ttd></ttd>");
        // The description has a tab before the newline, and the tab stays at the end of the first
        // BR line.
        result.append(getDcTt("0700", "0700",
                              "Mustermann, Max\t\nUmfassende therapeutische Gastroskopie z "));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000030ZENDOLST</ri>");
        result.append("<id>00000000000000000000000000000000000000000000813842</id>");
        result.append("<tf>080000</tf>");
        result.append("<du>0030</du>");
        result.append("<bg>99AAFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0800", "0830", "Test DF01"));
        result.append("</a>");

        result.append("<a>");
        result.append("<ci>20060127</ci>");
        result.append("<ri>200601270000000075ZENDOLST</ri>");
        result.append("<id>00000000000000000000000000000000000000000000813851</id>");
        result.append("<tf>080000</tf>");
        result.append("<du>0060</du>");
        result.append("<bg>99AAFF</bg>");
        result.append("<fn></fn>");
        result.append("<fs>00</fs>");
        result.append("<fb></fb>");
        result.append("<fi></fi>");
        result.append("<fc></fc>");
        result.append("<tm></tm>");
        result.append("<mi>Key4</mi>");
        result.append("<ttd></ttd>");
        result.append(getDcTt("0800", "0900", "Doe, Jane"));
        result.append("</a>");

        // Following days
        if (!onlyf) {
            // Entries for later ci values follow only when onlyf is false. They are not sorted by
            // ci; the document keeps exactly the order in which they are appended here.
            result.append("<a>");
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813909</id>");
            // tf 050000 while the text times are 0600-0615. As in getAppData1, the text follows
            // the from and to literals, not tf.
            result.append("<tf>050000</tf>");
            result.append("<du>0015</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            // The first four later entries set ttd to X. The remaining later entries leave it
            // empty, and so do the three leading entries.
            result.append("<ttd>X</ttd>");
            result.append(getDcTt("0600", "0615", "Beispiel, Clara"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000053ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813910</id>");
            result.append("<tf>050000</tf>");
            result.append("<du>0015</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd>X</ttd>");
            result.append(getDcTt("0600", "0615", "Beispiel, Clara"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000075ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813899</id>");
            result.append("<tf>050000</tf>");
            result.append("<du>0060</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd>X</ttd>");
            result.append(getDcTt("0600", "0700",
                                  "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813877</id>");
            result.append("<tf>063000</tf>");
            result.append("<du>0060</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd>X</ttd>");
            result.append(getDcTt("0630", "0730","Mustermann, Max\t\nEndoskopie des unteren Gastrointestinalt"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000075ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813891</id>");
            result.append("<tf>070000</tf>");
            result.append("<du>0060</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0700", "0700", "Mustermann, Max\t\nBeratung (mehr als 10 Minuten, auch am W"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060129</ci>");
            result.append("<ri>200601290000000053ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813898</id>");
            result.append("<tf>070000</tf>");
            result.append("<du>0060</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0700", "0700",
                                  "Freiherr auf dem Berghausen Langenberg Beispielhof Gro\u00df, Anna Friederike Johanna Lotte"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060128</ci>");
            result.append("<ri>200601280000000053ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813871</id>");
            result.append("<tf>073000</tf>");
            result.append("<du>0060</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key1</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0730", "0730", "Mustermann, Max\t\nAmulanz (HP01)"));
            result.append("</a>");

            result.append("<a>");
            result.append("<ci>20060130</ci>");
            result.append("<ri>200601300000000030ZENDOLST</ri>");
            result.append("<id>00000000000000000000000000000000000000000000813859</id>");
            result.append("<tf>080000</tf>");
            result.append("<du>0060</du>");
            result.append("<bg>99AAFF</bg>");
            result.append("<fn></fn>");
            result.append("<fs>00</fs>");
            result.append("<fb></fb>");
            result.append("<fi></fi>");
            result.append("<fc></fc>");
            result.append("<tm></tm>");
            result.append("<mi>Key4</mi>");
            result.append("<ttd></ttd>");
            result.append(getDcTt("0800", "0900", "Mustermann, Max\t\nAmulanz (HP03)"));
            result.append("</a>");
        }

        // Closes the root after the optional entries, in both cases.
        result.append("</prgs>");

        return(result.toString());
    }


    // SCHEDULER EVENT LISTENER METHODS

    @Override
    public void handleRegcardChanged(String xml) {
        // Prints the handler name followed directly by the XML, with no separator. Nothing else is
        // done with the event, and sched is not touched.
        System.out.println("handleRegcardChanged" + xml);
    }

    /**
     * On a backward scroll, the scheduler is redrawn in three steps: hidden, updated, shown again.
     * The method dereferences sched, so it works only on the instance that main set up.
     */
    @Override
    public void handleScrollBack(String xml) {
        System.out.println("handleScrollBack" + xml);
        // The current height is read and written back unchanged before the redraw, so the height
        // after this method equals the height before it.
        int dbah = sched.getDBAHeight();
        sched.setDBAHeight(dbah);
        // update runs while the scheduler is hidden, and showSched is called only after update
        // returns.
        sched.hideSched();
        sched.update();
        sched.showSched();
    }

    @Override
    public void handleScrollForward(String xml) {
        // Logs only; a forward scroll triggers no redraw, unlike handleScrollBack.
        System.out.println("handleScrollForward" + xml);
    }


    @Override
    public void handleGotFocus(String xml) {
        // Logs the event name and its XML; no state changes.
        System.out.println("handleGotFocus" + xml);
    }

    @Override
    public void handleTimeSelect(String xml) {

        // Logs only. Since sched is not used, this handler works even on an instance that main did
        // not set up.
        System.out.println("handleTimeSelect" + xml);
    }

    @Override
    public void handleTimeChange(String xml) {
        // Logs the change; the scheduler is not updated from here.
        System.out.println("handleTimeChange" + xml);
    }


    @Override
    public void handleFunctionSelected(String xml) {
        // Logs the selected function's XML; no action follows.
        System.out.println("handleFunctionSelected" + xml);
    }

    @Override
    public void handleContextMenu(String xml) {
        // Logs the context menu event; no menu is built here.
        System.out.println("handleContextMenu" + xml);
    }

    /**
     * Replaces the scheduler's selection with two fixed focus areas and redraws. unselectAll runs
     * first, so earlier selections are cleared before the new ones are set, and update comes last
     * so the change is drawn. The method uses sched, so main must have run first.
     */
    protected void setSelFocusAreas() {

        sched.unselectAll();

        // Each a element gives an ri, a tf, a du and an ar value, and both areas use the same tf,
        // du and ar. The second ri has trailing spaces inside its tag, and the string is passed on
        // unchanged.
        String xmlString =
                "<selFocusAreas>" +
                "<a>" +
                "<ri>200601280000000053ZENDOLST</ri>" +
                "<tf>060000</tf>" +
                "<du>0360</du>" +
                "<ar>1</ar>" +
                "</a>" +
                "<a>" +
                "<ri>200601280000000075ZENDOLST    </ri>" +
                "<tf>060000</tf>" +
                "<du>0360</du>" +
                "<ar>1</ar>" +
                "</a>" +
                "</selFocusAreas>";

        sched.setSelFocusAreas(xmlString);
        sched.update();
    }

    /**
     * Overrides an inherited method and returns the comment document. onlyf works as in the other
     * data methods: true gives no encoding prefix and only the first ci group.
     */
    @Override
    public String getCommentData(boolean onlyf) {
        // Default capacity; the buffer grows as entries are added.
        StringBuffer buffer = new StringBuffer();

        if (!onlyf) {
            buffer.append(getXMLEncoding());
        }

        buffer.append("<comment>");


        // The head block with h and mi comes before the comment list and is written in both cases.
        buffer.append("<head>");
        buffer.append("<h>310</h>");
        buffer.append("<mi>MSCHED_DEF_COMMENT1</mi>");
        buffer.append("</head>");

        // List of comment entries, closed by </comments> and then </comment> at the end.
        buffer.append("<comments>");


        // A comment entry writes ci, ri, dc, tt, TTD, bg, fn, fs, fb, fi, fc, mi and lt in that
        // order. Here ci is a three- or four-digit string, unlike the eight-digit ci of the
        // appointments, while the ri values match appointment ri values.
        buffer.append("<a>");
        buffer.append("<ci>002</ci>");
        buffer.append("<ri>200601270000000030ZENDOLST</ri>");
        // <dc/> is an empty element, the same in XML as <dc></dc>. Several other empty fields in
        // this method use the short form as well.
        buffer.append("<dc/>");
        // dc and tt in comment entries are plain text. They are written without a type attribute
        // and without getDcTt.
        buffer.append("<tt>Tooltip2</tt>");
        // The tag is TTD in upper case here, while the appointment entries use ttd. Helper matches
        // tag names ignoring case, so both are read as the same field.
        buffer.append("<TTD></TTD>");
        buffer.append("<bg>99FFFF</bg>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>003</ci>");
        buffer.append("<ri>200601270000000054ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts</dc>");
        // The tt text holds raw newline characters. They go into the XML as they are and are not
        // turned into BR lines the way getDescriptionHtml would do.
        buffer.append("<tt>Hallo was sol \ndas werden\n?????</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg>99FFFF</bg>");
        // This entry is the only one that fills fn, fs, fb, fi and fc with values. The others
        // leave them empty, with fs at 00.
        buffer.append("<fn>SansSerif</fn>");
        buffer.append("<fs>05</fs>");
        buffer.append("<fb>X</fb>");
        buffer.append("<fi>X</fi>");
        buffer.append("<fc>FFFFFF</fc>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>004</ci>");
        buffer.append("<ri>200601270000000053ZENDOLST</ri>");
        buffer.append("<dc>yep</dc>");
        buffer.append("<tt>Tooltip4</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg>99FFFF</bg>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        // lt is X only in this entry. Elsewhere it is empty or, from the entry with ci 012 on,
        // left out.
        buffer.append("<lt>X</lt>");
        buffer.append("</a>");


        buffer.append("<a>");
        buffer.append("<ci>005</ci>");
        buffer.append("<ri>200601270000000075ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts so</dc>");
        buffer.append("<tt>Tooltip5</tt>");
        // TTD is X here and in the entry with ci 2004; all other entries leave it empty.
        buffer.append("<TTD>X</TTD>");
        buffer.append("<bg>99FFFF</bg>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");


        buffer.append("<a>");
        buffer.append("<ci>006</ci>");
        buffer.append("<ri>200601270000000028ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts ich kann es nicht glauben</dc>");
        buffer.append("<tt>Tooltip6</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg>99FFFF</bg>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>1002</ci>");
        buffer.append("<ri>200601270000000030ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts224</dc>");
        buffer.append("<tt>Tooltip112</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg>99FFFF</bg>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>1003</ci>");
        buffer.append("<ri>200601270000000054ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts225</dc>");
        buffer.append("<tt>Tooltip113</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg>99FFFF</bg>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>1004</ci>");
        buffer.append("<ri>200601270000000053ZENDOLST</ri>");
        buffer.append("<dc>yep2</dc>");
        buffer.append("<tt>Tooltip114</tt>");
        buffer.append("<TTD></TTD>");
        // From this entry on, bg is written as an empty element instead of a value.
        buffer.append("<bg/>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");


        buffer.append("<a>");
        buffer.append("<ci>1005</ci>");
        buffer.append("<ri>200601270000000075ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts so</dc>");
        buffer.append("<tt>Tooltip115</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg/>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");


        buffer.append("<a>");
        buffer.append("<ci>1006</ci>");
        buffer.append("<ri>200601270000000028ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts ich kann es nicht glauben2</dc>");
        buffer.append("<tt>Tooltip116</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg/>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>2002</ci>");
        buffer.append("<ri>200601270000000030ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts3224</dc>");
        buffer.append("<tt>Tooltip312</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg/>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>2003</ci>");
        buffer.append("<ri>200601270000000054ZENDOLST</ri>");
        buffer.append("<dc>Hallo wie gehts3225</dc>");
        buffer.append("<tt>Tooltip313</tt>");
        buffer.append("<TTD></TTD>");
        buffer.append("<bg/>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        buffer.append("<a>");
        buffer.append("<ci>2004</ci>");
        buffer.append("<ri>200601270000000053ZENDOLST</ri>");
        buffer.append("<dc>yep3</dc>");
        buffer.append("<tt>Tooltip314</tt>");
        buffer.append("<TTD>X</TTD>");
        buffer.append("<bg/>");
        buffer.append("<fn/>");
        buffer.append("<fs>00</fs>");
        buffer.append("<fb/>");
        buffer.append("<fi/>");
        buffer.append("<fc/>");
        buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
        buffer.append("<lt></lt>");
        buffer.append("</a>");

        // Entries for the later ci groups are added only when onlyf is false, after the first
        // group's entries.
        if (!onlyf) {

            buffer.append("<a>");
            buffer.append("<ci>007</ci>");
            buffer.append("<ri>200601280000000030ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts immer das Selbe</dc>");
            buffer.append("<tt>Tooltip7</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>008</ci>");
            buffer.append("<ri>200601280000000054ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts1</dc>");
            buffer.append("<tt>Tooltip8</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>009</ci>");
            buffer.append("<ri>200601280000000053ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts2</dc>");
            buffer.append("<tt>Tooltip9</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");


            buffer.append("<a>");
            buffer.append("<ci>010</ci>");
            buffer.append("<ri>200601280000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts3</dc>");
            buffer.append("<tt>Tooltip10</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>011</ci>");
            buffer.append("<ri>200601280000000028ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts4</dc>");
            buffer.append("<tt>Tooltip11</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1007</ci>");
            buffer.append("<ri>200601280000000030ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts immer das Selbe2</dc>");
            buffer.append("<tt>Tooltip117</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1008</ci>");
            buffer.append("<ri>200601280000000054ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts21</dc>");
            buffer.append("<tt>Tooltip118</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1009</ci>");
            buffer.append("<ri>200601280000000053ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts22</dc>");
            buffer.append("<tt>Tooltip119</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");


            buffer.append("<a>");
            buffer.append("<ci>1010</ci>");
            buffer.append("<ri>200601280000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts23</dc>");
            buffer.append("<tt>Tooltip210</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1011</ci>");
            buffer.append("<ri>200601280000000028ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts24</dc>");
            buffer.append("<tt>Tooltip211</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("<lt></lt>");
            buffer.append("</a>");

            // Starting with this entry, no lt element is written at all, so code reading these
            // entries finds no lt rather than an empty one.
            buffer.append("<a>");
            buffer.append("<ci>012</ci>");
            buffer.append("<ri>200601290000000030ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts5</dc>");
            buffer.append("<tt>Tooltip12</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>013</ci>");
            buffer.append("<ri>200601290000000054ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts6</dc>");
            buffer.append("<tt>Tooltip13</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>014</ci>");
            buffer.append("<ri>200601290000000053ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts7</dc>");
            buffer.append("<tt>Tooltip14</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>015</ci>");
            buffer.append("<ri>200601290000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts8</dc>");
            buffer.append("<tt>Tooltip15</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>016</ci>");
            buffer.append("<ri>200601290000000028ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts9</dc>");
            buffer.append("<tt>Tooltip16</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1012</ci>");
            buffer.append("<ri>200601290000000030ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts25</dc>");
            buffer.append("<tt>Tooltip212</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1013</ci>");
            buffer.append("<ri>200601290000000054ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts26</dc>");
            buffer.append("<tt>Tooltip213</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1014</ci>");
            buffer.append("<ri>200601290000000053ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts27</dc>");
            buffer.append("<tt>Tooltip214</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1015</ci>");
            buffer.append("<ri>200601290000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts28</dc>");
            buffer.append("<tt>Tooltip215</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1016</ci>");
            buffer.append("<ri>200601290000000028ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts29</dc>");
            buffer.append("<tt>Tooltip216</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>017</ci>");
            buffer.append("<ri>200601300000000030ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts10</dc>");
            buffer.append("<tt>Tooltip17</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>018</ci>");
            buffer.append("<ri>200601300000000054ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts11</dc>");
            buffer.append("<tt>Tooltip18</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>019</ci>");
            buffer.append("<ri>200601300000000053ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts12</dc>");
            buffer.append("<tt>Tooltip19</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");


            buffer.append("<a>");
            buffer.append("<ci>020</ci>");
            buffer.append("<ri>200601300000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc>");
            buffer.append("<tt>Tooltip20</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            // The entry with ci 001 comes late in the list, because entries appear in the order
            // they are appended, not sorted by ci.
            buffer.append("<a>");
            buffer.append("<ci>001</ci>");
            buffer.append("<ri>200601300000000075ZENDOLST</ri>");
            buffer.append("<dc/>");
            buffer.append("<tt>Tooltip1</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");


            buffer.append("<a>");
            buffer.append("<ci>1001</ci>");
            buffer.append("<ri>200601300000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts223</dc>");
            buffer.append("<tt>Tooltip111</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");


            buffer.append("<a>");
            buffer.append("<ci>1017</ci>");
            buffer.append("<ri>200601300000000030ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts210</dc>");
            buffer.append("<tt>Tooltip217</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1018</ci>");
            buffer.append("<ri>200601300000000054ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts211</dc>");
            buffer.append("<tt>Tooltip218</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1019</ci>");
            buffer.append("<ri>200601300000000053ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts212</dc>");
            buffer.append("<tt>Tooltip219</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");

            buffer.append("<a>");
            buffer.append("<ci>1020</ci>");
            buffer.append("<ri>200601300000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc>");
            buffer.append("<tt>Tooltip20</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");


            buffer.append("<a>");
            buffer.append("<ci>2001</ci>");
            buffer.append("<ri>200601300000000075ZENDOLST</ri>");
            buffer.append("<dc>Hallo wie gehts3223</dc>");
            buffer.append("<tt>Tooltip311</tt>");
            buffer.append("<TTD></TTD>");
            buffer.append("<bg/>");
            buffer.append("<fn/>");
            buffer.append("<fs>00</fs>");
            buffer.append("<fb/>");
            buffer.append("<fi/>");
            buffer.append("<fc/>");
            buffer.append("<mi>MSCHED_DEF_COMMENT</mi>");
            buffer.append("</a>");
        }


        // Both closing tags are written in every case, after the optional group.
        buffer.append("</comments>");

        buffer.append("</comment>");

        return(buffer.toString());

    }


}
