/*
 * Runs the scheduler control in a standalone Swing window and supplies fixed XML test documents.
 * main sizes a frame to the screen, creates a SchedulerControlImpl, stores it in the instance it
 * registers as the scheduler's listener, shows it, calls test and update, and may then start a
 * print preview or a print job chosen by the first argument. Each get...Data method builds one
 * document whose root holds repeated a elements; stripped drops the XML declaration and, in six of
 * them, a block of further entries. The callbacks print to standard output; handleGotFocus also
 * refreshes and shows the scheduler held in the shared field.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

import com.ishmed.tech.client.jccf.JCCFControlListenerI;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * One instance made in main plays both listener roles and owns the scheduler; the data methods
 * read no fields, so their output is the same for any instance.
 */
public class Main implements JCCFControlListenerI, SchedulerListenerI{

	/**
	 * Null until main assigns it; main sets it before registering this object as listener, so
	 * callbacks delivered through that registration find it set. callPrintPreview, callPrinter and
	 * handleGotFocus dereference it and throw NullPointerException on an instance main has not
	 * prepared.
	 */
	private SchedulerControlImpl scheduler;

	/** My Implementation of JCCFControlListenerI; just Prints Message **/
	@Override
	public void controlReady(String msg) {
		// Prefixes the message so output from this callback can be told apart from the plain lines
		// printed by customEvent and by the handle methods.
		System.out.println("controlReady: " + msg);
	}

	/** Just Prints Message **/
	public void customEvent(String info) {
		// Prints info as received, with no prefix; a null info prints the text null.
		System.out.println(info);
	}
	
	/**
	 * The order is frame setup, scheduler creation, look-and-feel, listener registration, adding
	 * to the frame, showing, test, update, then the optional print step chosen by the first
	 * argument.
	 */
	public static void main(String[] args) {
		// UI Stuff
		JFrame jf = new JFrame();
		// Requested size before clamping; on a screen at least 900 by 600 this is also the final
		// size.
		jf.setSize(900, 600);
		// Screen size of the default toolkit, used only as an upper bound for each axis.
		Dimension scrdim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim = jf.getSize();
		// Clamps height to the screen: a 768-pixel-high screen leaves 600, a 480-pixel-high screen
		// makes dim.height 480.
		if (dim.height > scrdim.height) {
			dim.height = scrdim.height;
		}
		// Width is clamped on its own, so the aspect ratio is not kept: an 800 by 1024 screen
		// gives 800 by 600.
		if (dim.width > scrdim.width) {
			dim.width = scrdim.width;
		}
		// Applies the clamped size to the frame before it is shown.
		jf.setSize(dim);
		// Closing the window ends the JVM with status 0; a JFrame's default close operation only
		// hides the frame, which would leave the process alive.
		jf.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// Make IschMed Scheduler
		Main m = new Main();
		// The field is private but reachable here because main belongs to the same class; it has
		// to be set before the listener registration below so that handleGotFocus finds it.
		m.scheduler = new SchedulerControlImpl(true);
		
		try{
            // Any failure, such as an unsupported look-and-feel class, is caught below and
            // ignored; start-up continues either way.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // Needed because the scheduler's components were created under the previous
            // look-and-feel; only the scheduler's own tree is refreshed here, not the frame.
            SwingUtilities.updateComponentTreeUI(m.scheduler); 
        } catch (Exception ex) {
           //swallow for the example
        }

		// Registered before test and update run, so any listener callbacks raised during those
		// calls reach this object.
		m.scheduler.addSchedulerListener(m);
		// Added to the content pane before setVisible, so the first layout of the frame already
		// includes the scheduler.
		jf.getContentPane().add(m.scheduler);
		jf.setVisible(true);
		// Runs after the frame is visible; the three flags are passed through as they are.
		m.scheduler.test(true, false, true);   
        
        // update is called again from handleGotFocus each time the scheduler reports focus.
        m.scheduler.update();
        
        // Only the first argument is examined; a null or empty array skips the print step, and
        // further arguments are ignored.
        if(args != null && args.length > 0) {
			// Matched case-insensitively, so CALLPRINTPREVIEW also works; any other value does
			// nothing.
			if(args[0].equalsIgnoreCase("callPrintPreview")) {
				m.callPrintPreview();
			} else if(args[0].equalsIgnoreCase("callPrinter")) {
				m.callPrinter();
			}
		}

	}

	
	/** Test method, opens the print preview with test data **/
	protected void callPrintPreview() {
		// Passes the object SchedulerPrint.testSe builds from this instance; relies on main having
		// set scheduler first.
		this.scheduler.callPrintPreview(SchedulerPrint.testSe(this));
	}
	
	/** Test method, prints test data **/
	protected void callPrinter() {
		// Same input as callPrintPreview; only the scheduler method that receives it differs.
		this.scheduler.callPrinter(SchedulerPrint.testSe(this));
	}
	
		
	/** Test method, provides Data Source (Appmnt) **/
	public String getAppData(boolean stripped) {
		// The number is only an initial capacity; StringBuffer grows when the appended text is
		// longer, so editing the entries here, or in the other data methods, needs no change to
		// it.
		StringBuffer sb = new StringBuffer(8724);

		// Data Source
		if (!stripped) {
			// The declaration comes first only in the full form; the stripped form starts directly
			// at the root element.
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all appointments. */
		sb.append("<app>");
		// Each a element is one appointment: its ri matches an ri in getResourceData, its mi
		// matches a group in getMenusData, and this entry's tk is the one listed by
		// getSelAppmntsData. This entry and the nine after it have an empty tf and tm set to X; tt
		// is present here but absent from most entries.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>        6</ti><tk>00000000000000000000000000000000000000000000013852</tk><tf></tf><du>0515</du><mv>0</mv><dc>Muster, Anna Lena</dc><tt>Termin: 00:00 bis 00:00 \nMuster, Anna Lena</tt><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// du 9999 is the largest du in this document and comes with an empty tf; unlike the first
		// entry there is no tt element.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        5</ti><tk>00000000000000000000000000000000000000000000013853</tk><tf></tf><du>9999</du><mv>0</mv><dc>Berger, Klara</dc><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// fn names a different font from the first entry while fs stays 08; from the next entry
		// on, fn is empty and fs is 00 until the differently shaped entries near the end.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       70</ti><tk>00000000000000000000000000000000000000000000017853</tk><tf></tf><du>0015</du><mv>0</mv><dc>Lindner, Klara</dc><pr>001</pr><bg>99AAFF</bg><fn>TimesNewRomend</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// mv changes to 1 and bg to 99FFFF here; most remaining entries keep these two values.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       71</ti><tk>00000000000000000000000000000000000000000000017854</tk><tf></tf><du>0015</du><mv>1</mv><dc>Krause, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       72</ti><tk>00000000000000000000000000000000000000000000017855</tk><tf></tf><du>0015</du><mv>1</mv><dc>Vogt, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// A much longer dc than its neighbours; the same long text returns in several later
		// entries.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        4</ti><tk>00000000000000000000000000000000000000000000013854</tk><tf></tf><du>0015</du><mv>1</mv><dc>von und zu der Brunnberg Muster Feldhof Lind, Anna Sophie Marie Lotte</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>        3</ti><tk>00000000000000000000000000000000000000000000013855</tk><tf></tf><du>0015</du><mv>1</mv><dc>Horn, Petra</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// The \n inside the Java literal puts a real line break into the dc text, so one dc value
		// holds two lines.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       20</ti><tk>00000000000000000000000000000000000000000000013879</tk><tf></tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nEndoskopie des oberen Gastrointestinaltr </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// \t puts a tab character into the text, here at the very end of the dc value.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       21</ti><tk>00000000000000000000000000000000000000000000013880</tk><tf></tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nHysteroskopie\t</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// Entries are not appended in ci order: this one's ci differs from the entries around it,
		// and the full-form block later repeats that ci.
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       42</ti><tk>00000000000000000000000000000000000000000000013888</tk><tf></tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nEndoskopie allgemein</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// Start time as HHMMSS
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       19</ti><tk>00000000000000000000000000000000000000000000013878</tk><tf>040000</tf><du>0120</du><mv>1</mv><dc>Falk, Georg \nUmfassende therapeutische Gastroskopie z </dc><tt>Termin: von 04:00 bis 06:00\nFalk, Georg \nUmfassende therapeutische Gastroskopie z </tt><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		// Fr, 27.01
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       10</ti><tk>00000000000000000000000000000000000000000000013842</tk><tf>080000</tf><du>0030</du><mv>1</mv><dc>Test DF01</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// From here entries carry a start time in tf and mi Key4. Reading du as minutes matches
		// the tt text of the entry just above, where 040000 plus 0120 ends at 06:00; this one runs
		// 08:00 to 09:00.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        7</ti><tk>00000000000000000000000000000000000000000000013851</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Beck, Lisa</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Same tf as the two entries above but another ri, so several resources start appointments
		// at one time.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       28</ti><tk>00000000000000000000000000000000000000000000013907</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Berger, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       30</ti><tk>00000000000000000000000000000000000000000000013913</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Berger, Paul</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Appended before an entry with the earlier tf 093000, so the data is not sorted by start
		// time either.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       26</ti><tk>00000000000000000000000000000000000000000000013896</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>von und zu der Brunnberg Muster Feldhof Lindenau, Anna Sophie Marie Lotte</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       11</ti><tk>00000000000000000000000000000000000000000000013861</tk><tf>093000</tf><du>0060</du><mv>1</mv><dc>Sommer, Jan</dc><TT>Termin von 09:30 bis 10:30 \nSommer, Jan\n Test Test Test</TT><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// tf 100000 with du 0020 gives 10:00 to 10:20.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        8</ti><tk>00000000000000000000000000000000000000000000013844</tk><tf>100000</tf><du>0020</du><mv>1</mv><dc>Stein, Mia Test DF01</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Same ri and tf as the earlier 100000 entry with the long dc, so two appointments overlap
		// on one resource.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       17</ti><tk>00000000000000000000000000000000000000000000013876</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nEndoskopie allgemein </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Same tf as the next entry but on another ri; the same dc text is used again at 120000.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       13</ti><tk>00000000000000000000000000000000000000000000013863</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Nordqvist</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       25</ti><tk>00000000000000000000000000000000000000000000013894</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       12</ti><tk>00000000000000000000000000000000000000000000013862</tk><tf>120000</tf><du>0015</du><mv>1</mv><dc>Nordqvist</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000013881</tk><tf>120000</tf><du>0030</du><mv>1</mv><dc>Falk, Georg \nKoloskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Begins at the same tf as the next entry, which is on another ri; du 0055 ends it at
		// 13:55.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       23</ti><tk>00000000000000000000000000000000000000000000013882</tk><tf>130000</tf><du>0055</du><mv>1</mv><dc>Falk, Georg\t\nLaparoskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       24</ti><tk>00000000000000000000000000000000000000000000013893</tk><tf>130000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// The latest start before the full-form block, 15:00; the entry after it goes back to
		// 10:00.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        1</ti><tk>00000000000000000000000000000000000000000000013857</tk><tf>150000</tf><du>0015</du><mv>1</mv><dc>Falk, Georg\t\nAmulanz (HP03)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Last entry kept in the stripped form; everything appended inside the following if
		// belongs only to the full form.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        9</ti><tk>00000000000000000000000000000000000000000000013843</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>ambulante Pos (DF04)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Sa, 28.01 ab 6
		if (!stripped) {
		// The full form adds the entries from here to the closing brace: further ci values and the
		// differently shaped entries at the end.
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       18</ti><tk>00000000000000000000000000000000000000000000013877</tk><tf>063000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nEndoskopie des unteren Gastrointestinalt </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       14</ti><tk>00000000000000000000000000000000000000000000013871</tk><tf>073000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nAmulanz (HP01)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		// mi returns to Key4 here after two Key1 entries on the same ci, so mi is set per entry,
		// not per ci.
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>        2</ti><tk>00000000000000000000000000000000000000000000013856</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       29</ti><tk>00000000000000000000000000000000000000000000013908</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Berger, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       15</ti><tk>00000000000000000000000000000000000000000000013874</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nBeratung (mehr als 10 Minuten, auch am W </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// tf 122000 with du 0015 runs from 12:20 to 12:35.
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       27</ti><tk>00000000000000000000000000000000000000000000013897</tk><tf>122000</tf><du>0015</du><mv>1</mv><dc>von und zu der Brunnberg Muster Feldhof Lind, Anna Sophie Marie Lotte</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       16</ti><tk>00000000000000000000000000000000000000000000013875</tk><tf>130000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nUmfassende therapeutische Gastroskopie z </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// So, 29.01 ab 6
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       49</ti><tk>00000000000000000000000000000000000000000000013909</tk><tf>060000</tf><du>0015</du><mv>1</mv><dc>Berger, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		// 07:00 plus 60 minutes ends at 08:00, exactly when the next entry on this ri starts, so
		// the two touch without overlapping.
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       47</ti><tk>00000000000000000000000000000000000000000000013898</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>von und zu der Brunnberg Muster Feldhof Lind, Anna Sophie Marie Lotte</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       34</ti><tk>00000000000000000000000000000000000000000000013860</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nAmulanz (HP02)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// du 0270 spans four and a half hours, 10:00 to 14:30.
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       31</ti><tk>00000000000000000000000000000000000000000000013828</tk><tf>100000</tf><du>0270</du><mv>1</mv><dc>von und zu der Brunnberg Muster Feldhof Lind, Anna Sophie Marie Lotte</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Mo, 30.01 ab 6 
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000013910</tk><tf>060000</tf><du>0015</du><mv>0</mv><dc>Berger, Klara</dc><pr>001</pr><bg>FF99FF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		// Starts at the same tf as the entry before it, but on another ri.
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       48</ti><tk>00000000000000000000000000000000000000000000013899</tk><tf>060000</tf><du>0060</du><mv>1</mv><dc>von und zu der Brunnberg Muster Feldhof Lind, Anna Sophie Marie Lotte</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       45</ti><tk>00000000000000000000000000000000000000000000013891</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nBeratung (mehr als 10 Minuten, auch am W</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       33</ti><tk>00000000000000000000000000000000000000000000013859</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nAmulanz (HP03)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Shares tf 080000 with the previous entry, on another ri.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       40</ti><tk>00000000000000000000000000000000000000000000013886</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nHysteroskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       39</ti><tk>00000000000000000000000000000000000000000000013885</tk><tf>100000</tf><du>0030</du><mv>1</mv><dc>Falk, Georg Koloskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// tf 100500 starts five minutes past the hour, off the quarter-hour steps used elsewhere.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       38</ti><tk>00000000000000000000000000000000000000000000013884</tk><tf>100500</tf><du>0030</du><mv>1</mv><dc>Falk, Georg\t\nLaparoskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Same ri and tf as the 100000 entry two entries above but with du 0060, another overlap
		// on one resource.
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       32</ti><tk>00000000000000000000000000000000000000000000013858</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nAmulanz (HP02)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       41</ti><tk>00000000000000000000000000000000000000000000013887</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg\t\nEndoskopie 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       44</ti><tk>00000000000000000000000000000000000000000000013890</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nBronchoskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       46</ti><tk>00000000000000000000000000000000000000000000013892</tk><tf>130000</tf><du>0015</du><mv>1</mv><dc>Falk, Georg \nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// tf 230000 with du 0060 runs right up to the end of the day, 24:00.
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000013914</tk><tf>230000</tf><du>0060</du><mv>1</mv><dc>Berger, Paul</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       37</ti><tk>00000000000000000000000000000000000000000000013883</tk><tf>120000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nTEE</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");

		// ti 50 and 51 already occur above, so ti is not unique within the document; the tk values
		// of these entries differ.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000015879</tk><tf>153000</tf><du>0120</du><mv>1</mv><dc>Neu hier </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Starts at 16:30 like the next entry on the same ri, a 60- and a 30-minute appointment in
		// parallel.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000015880</tk><tf>163000</tf><du>0060</du><mv>1</mv><dc>Neu hier 2 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       52</ti><tk>00000000000000000000000000000000000000000000015881</tk><tf>163000</tf><du>0030</du><mv>1</mv><dc>Neu hier 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// 15:45 falls inside the 15:30 to 17:30 span of the first entry in this group on the same
		// ri.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       53</ti><tk>00000000000000000000000000000000000000000000015882</tk><tf>154500</tf><du>0015</du><mv>1</mv><dc>Neu hier 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       54</ti><tk>00000000000000000000000000000000000000000000015883</tk><tf>153000</tf><du>0015</du><mv>1</mv><dc>Falk, Georg\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// 17:00 plus 65 minutes ends at 18:05, overlapping the 17:30 start of the next entry on
		// this ri.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       55</ti><tk>00000000000000000000000000000000000000000000015872</tk><tf>170000</tf><du>0065</du><mv>1</mv><dc>Falk, Georg\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       56</ti><tk>00000000000000000000000000000000000000000000015873</tk><tf>173000</tf><du>0065</du><mv>1</mv><dc>Falk, Georg\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");


		// A third appointment starting at 15:30 on this ri, after the two appended above.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       35</ti><tk>00000000000000000000000000000000000000000000013872</tk><tf>153000</tf><du>0060</du><mv>1</mv><dc>ha ha ha </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       36</ti><tk>00000000000000000000000000000000000000000000013873</tk><tf>080000</tf><du>0075</du><mv>1</mv><dc>Falk, Georg\t\nBronchoskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       43</ti><tk>00000000000000000000000000000000000000000000013889</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Falk, Georg \nEndoskopie 2</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		// Entries from here have another shape: fewer elements in another order, tf written as the
		// empty element <tf/>, no pr or font fields, ti and tk with their own digit layouts, and
		// MSCHED_APP_ mi values that getMenusData does not list.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024851</ti><tk>0002010000024851</tk><tf/><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_9</mi><tm>X</tm><du>0060</du></a>");
		// mv is 0 and bg differs from the neighbouring entries; tm is written as the empty element
		// <tm/>.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024845</ti><tk>0012010000024845</tk><tf>110000</tf><mv>0</mv><dc>Galilei, Galileo EKG</dc><bg>8FB7D3</bg><mi>MSCHED_APP_10</mi><tm/><du>0060</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024846</ti><tk>0002010000024846</tk><tf>120000</tf><mv>1</mv><dc>Watt, James</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
		// Three entries on one ri start at 130000 with du 0045, 0075 and 0270, ending at 13:45,
		// 14:15 and 17:30.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024852</ti><tk>0002010000024852</tk><tf>130000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0045</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024859</ti><tk>0002010000024859</tk><tf>130000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0075</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024858</ti><tk>0002010000024858</tk><tf>130000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0270</du></a>");
		// Starts while the three 13:00 appointments are still running, adding to the overlap on
		// this ri.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024853</ti><tk>0002010000024853</tk><tf>131500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0090</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024854</ti><tk>0002010000024854</tk><tf>133000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0120</du></a>");
		// du 0195 runs from 13:45 to 17:00.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024857</ti><tk>0002010000024857</tk><tf>134500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0195</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024860</ti><tk>0002010000024860</tk><tf>140000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0210</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024856</ti><tk>0002010000024856</tk><tf>141500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024855</ti><tk>0002010000024855</tk><tf>143000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0120</du></a>");
		// Starts at 15:15 with du 0060, ending at 16:15.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024861</ti><tk>0002010000024861</tk><tf>151500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024862</ti><tk>0002010000024862</tk><tf>153000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0090</du></a>");
		// Starts at 16:45, before the 15:30 entry above ends at 17:00.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024863</ti><tk>0002010000024863</tk><tf>164500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0030</du></a>");
		// The last entry of the full form, running from 17:15 to 18:15.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024864</ti><tk>0002010000024864</tk><tf>171500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
		}
		// Appended in both forms, so the stripped output is still one complete root element.
		sb.append("</app>");

		return sb.toString();
	}

	/** Test method, provides Data Source (RegLabel) **/
	public String getRegLabelData(boolean stripped) {
		// Registration label entries keyed by rx and ri, with no ci; stripped only omits the
		// declaration, so both forms hold the same twenty entries.
		StringBuffer sb = new StringBuffer(2066);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all registrationcards. */
		sb.append("<reg>");
		// The ri values here, such as ZENDOLST, are the text that ends the ri values in the
		// appointment and resource data and the oi in getResourceData.
		sb.append("<a><rx>1 </rx><ri>ZAMBUCHI</ri><dc>Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>2 </rx><ri>ZAMBULAN</ri><dc>Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		// fc is set only on the entries whose dc ends in EKG, each with the same value.
		sb.append("<a><rx>3 </rx><ri>ZEKGLST</ri><dc>EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>4 </rx><ri>ZENDOLST</ri><dc>Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>5 </rx><ri>ZGASTRO</ri><dc>Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		// From here ri and dc carry numeric prefixes, giving further labels built from the first
		// five.
		sb.append("<a><rx>6 </rx><ri>1ZAMBUCHI</ri><dc>1Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>7 </rx><ri>1ZAMBULAN</ri><dc>1Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>8 </rx><ri>1ZEKGLST</ri><dc>1EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>9 </rx><ri>1ZENDOLST</ri><dc>1Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>10</rx><ri>3ZGASTRO</ri><dc>1Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>11 </rx><ri>3ZAMBUCHI</ri><dc>2Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>12 </rx><ri>3ZAMBULAN</ri><dc>2Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>13 </rx><ri>4ZEKGLST</ri><dc>2EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>14 </rx><ri>4ZENDOLST</ri><dc>2Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>15 </rx><ri>4ZGASTRO</ri><dc>2Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>16 </rx><ri>2ZAMBUCHI</ri><dc>2Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>17 </rx><ri>2ZAMBULAN</ri><dc>2Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>18 </rx><ri>2ZEKGLST</ri><dc>2EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>19 </rx><ri>2ZENDOLST</ri><dc>2Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>20</rx><ri>2ZGASTRO</ri><dc>2Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		// Closed the same way in both forms.
		sb.append("</reg>");

		return sb.toString();
	}

	/** Test method, provides Data Source (Resource) **/
	public String getResourceData(boolean stripped) {
		// Each a element pairs a ci with an ri and carries oi, dc, ts and tp; these ri values are
		// the ones appointments, availabilities and comments refer to.
		StringBuffer sb = new StringBuffer(1108);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all resources. */

		sb.append("<resource>");
		// oi is ZENDOLST and ts is 30 in every entry; only ci, ri, dc and tp vary between them.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		// No appointment in getAppData uses this ri, but getCommentData and getPatternAssingData
		// refer to it.
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Huber, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		// The stripped form stops after the five resources above, which share one ci; the full
		// form adds the same five dc values for each of three more ci values.
		if (!stripped) {
		sb.append("<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Huber, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Huber, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Huber, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
		}
		// Closed in both forms.
		sb.append("</resource>");

		return sb.toString();
	}

	/** Test method, provides Data Source (ColTitel) **/
	public String getColTitelData(boolean stripped) {
		// Column titles, one per ci, each with its own fc; stripped keeps only the first.
		StringBuffer sb = new StringBuffer(213);

		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all column titles. */

		sb.append("<coltitle>");
		sb.append("<a><ci>20060127</ci><dc>Fr, 27.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FF0000</fc></a>");
		if (!stripped) {
		// The full form appends the remaining three titles out of ci order; fc alternates between
		// two values.
		sb.append("<a><ci>20060129</ci><dc>So, 29.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>0000FF</fc></a>");
		sb.append("<a><ci>20060130</ci><dc>Mo, 30.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FF0000</fc></a>");
		sb.append("<a><ci>20060128</ci><dc>Sa, 28.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>0000FF</fc></a>");
		}
		sb.append("</coltitle>");

		return sb.toString();
	}

	/** Test method, provides Data Source (Availabilities) **/
	public String getAvailabilitiesData(boolean stripped) {
		// Availability periods per ri and ci, with tf as start and du as length; stripped keeps
		// the first four.
		StringBuffer sb = new StringBuffer(1184);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all availabilities. */

		sb.append("<av>");
		// tf 000000 with du 1140 spans 00:00 to 19:00 when du is read as minutes, as in
		// getAppData.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><sk>20060127200601270000000028ZENDOLST000000700</sk><tf>000000</tf><du>1140</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		// 01:00 plus 1320 minutes ends at 23:00.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><sk>20060127200601270000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><sk>20060127200601270000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		// 06:00 plus 660 minutes ends at 17:00.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><sk>20060127200601270000000075ZENDOLST060000700</sk><tf>060000</tf><du>0660</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		if (!stripped) {
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><sk>20060128200601280000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><sk>20060129200601290000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><sk>20060129200601300000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		// 08:00 plus 540 minutes ends at 17:00.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST080000700</sk><tf>080000</tf><du>0540</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>20060130200601300000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST060000700</sk><tf>060000</tf><du>0660</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		// A second period for an ri and ci already covered above: 21:00 plus 120 minutes ends at
		// 23:00, so one resource has two availabilities on one day.
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST081000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>20060130200601300000000030ZENDOLST011000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST051000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST061000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		}
		// Closed in both forms.
		sb.append("</av>");

		return sb.toString();
	}

	/** Test method, provides Data Source (Marks) **/
	public String getMarksData(boolean stripped) {
		// Two entries with the same tf, du and dc on different ri, and no stripped section, so
		// stripped only removes the declaration.
		StringBuffer sb = new StringBuffer(597);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all marks. */

		sb.append("<ma>");
		// tf 060000 with du 0497 gives 06:00 to 14:17, the same range written at the start of dc.
		// pr is 000 here, where availabilities use 700, patterns 800 and offers 900.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><sk>00000000000000000000000043973544553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Falk</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Falk</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
		sb.append("</ma>");

		return sb.toString();
	}

	/** Test method, provides Data Source (Pattern) **/
	public String getPatternData(boolean stripped) {
		// Patterns, each with its own pi; getPatternAssingData refers to them by pi. Stripped only
		// removes the declaration.
		StringBuffer sb = new StringBuffer(1040);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all patterns. */

		sb.append("<pat>");
		// pi values are appended out of numeric order; fb and fi are flags that are either X or
		// empty.
		sb.append("<a><pi>003</pi><du>0020</du><dc>Erstbesuch</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb>X</fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>002</pi><du>0015</du><dc>Wiederholbesuch</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb>X</fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>005</pi><du>0015</du><dc>Wiederholbesuch</dc><pr>800</pr><bg>C6D7D9</bg><fn></fn><fs>00</fs><fb>X</fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>001</pi><du>0060</du><dc>Endosk.-Unters.</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>004</pi><du>0060</du><dc>Endosk.-Untersuchung SE</dc><pr>800</pr><bg>C6D7D9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>007</pi><du>0030</du><dc>Ultraschall</dc><pr>800</pr><bg>CADADA</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key2</mi></a>");
		// The only pattern with ga and lc elements, and the one with the shortest du, 0002.
		sb.append("<a><pi>006</pi><du>0002</du><dc>Test alles.</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><ga>X</ga><lc>ABABAB</lc><mi>Key2</mi></a>");
		sb.append("</pat>");

		return sb.toString();
	}

	/** Test method, provides Data Source (PatternAssign) **/
	public String getPatternAssingData(boolean stripped) {
		// Each a element links a pi from getPatternData to an ri at tf on a ci, with an rc value;
		// stripped keeps the first twelve.
		StringBuffer sb = new StringBuffer(1340);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all pattern assignments. */

		sb.append("<patass>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><tf>080000</tf><rc>0009</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><tf>070000</tf><rc>0006</rc><pi>004</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>005</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><tf>060000</tf><rc>0006</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>003</pi></a>");
		// Assigns pi 006, the pattern with ga and lc; rc 0060 is the largest rc in the stripped
		// part.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><tf>060000</tf><rc>0060</rc><pi>006</pi></a>");
		if (!stripped) {
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
		// The only assignment of pi 007.
		sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><tf>020000</tf><rc>0040</rc><pi>007</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><tf>070000</tf><rc>0006</rc><pi>004</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>005</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>060000</tf><rc>0006</rc><pi>001</pi></a>");
		// Appended before an entry with an earlier tf on the same ri, so assignments are not
		// sorted by tf.
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>140000</tf><rc>0006</rc><pi>006</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>140000</tf><rc>0006</rc><pi>006</pi></a>");
		}
		// Closed in both forms.
		sb.append("</patass>");

		return sb.toString();
	}

	/** Test method, provides Data Source (AppmntOffers) **/
	public String getAppmntOfferData(boolean stripped) {
		// Appointment offers with pr 900; stripped only removes the declaration.
		StringBuffer sb = new StringBuffer(1245);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all appointment offers. */

		sb.append("<ao>");
		// mi is offer in the first two entries and empty in the last three, so mi may be blank.
		sb.append("<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST085400900</sk><tf>085400</tf><du>0030</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST085700900</sk><tf>085700</tf><du>0060</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST090000900</sk><tf>090000</tf><du>0030</du><dc>Endosk.-Unters.</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi></mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST090000900</sk><tf>090000</tf><du>0060</du><dc>Endosk.-Unters.</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi></mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST090000900</sk><tf>090000</tf><du>0030</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi></mi></a>");
		sb.append("</ao>");

		return sb.toString();
	}

	/** Test method, provides Data Source (TagComments) **/
	public String getCommentData(boolean stripped) {
		// Comments attached by ri alone, with no ci or tf; stripped keeps the first five.
		StringBuffer sb = new StringBuffer(984);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all comments. */

		sb.append("<comment>");
		// mi MSCHED_DEF_COMMENT is also the mi of the comment entries in getMenusData; empty
		// elements are written in the short form such as <bg/>.
		sb.append("<a><ri>200601270000000030ZENDOLST</ri><dc>Was soll das</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601270000000054ZENDOLST</ri><dc>54</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601270000000053ZENDOLST</ri><dc>yep</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601270000000075ZENDOLST</ri><dc>Hallo wie gehts so</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		// The longest dc here, with long runs of a single letter and no spaces inside them.
		sb.append("<a><ri>200601270000000028ZENDOLST</ri><dc>Hallo wie gehts ich kann es nicht glauben, jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj jjjjjjjjjjjjjjjjjjjj Ende der Depatte was kann das sein </dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");

		if (!stripped) {
		// The full form adds one comment for each remaining ri of the other ci values, not in ri
		// order.
		sb.append("<a><ri>200601300000000075ZENDOLST</ri><dc>Immer Da</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601280000000030ZENDOLST</ri><dc>Hallo wie gehts immer das Selbe</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601280000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601280000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601280000000075ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601280000000028ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601290000000030ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601290000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601290000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601290000000075ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601290000000028ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601300000000030ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601300000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601300000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		}
		// Closed in both forms.
		sb.append("</comment>");

		return sb.toString();
	}

	/** Test method, provides Data Source (Menus) **/
	public String getMenusData(boolean stripped) {
		// Context menu entries grouped by mi; the mi values used on appointments, availabilities,
		// patterns, marks and comments in this class appear here. Stripped only removes the
		// declaration.
		StringBuffer sb = new StringBuffer(2515);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		/* XML Doc This function returns an xml document containing all context menu entries. */

		sb.append("<menus>");
		sb.append("<a><mi>Key1</mi><dc>Termin planen</dc><fc>TANL</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>");
		// dc - with an empty fc; the same pair appears in both the Key1 and the Key4 group.
		sb.append("<a><mi>Key1</mi><dc>-</dc><fc></fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin \u00e4ndern</dc><fc>TAEN</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin anzeigen</dc><fc>TANZ</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin stornieren</dc><fc>TSTO</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin \u00c4nderungsbelege</dc><fc>APP_CHGDOC</fc></a>");
		sb.append("<a><mi>Key2</mi><dc>Plan freigeben</dc><fc>TPLAN_REL</fc></a>");
		sb.append("<a><mi>Key3</mi><dc>Termin Vorlage einf\u00fcgen</dc><fc>TANL_INS</fc></a>");

		/* Add MSCHED_ENTRIES */
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar \u00e4ndern</dc><fc>Comment1</fc></a>");
		// The mi values from here to MSCHED_MAPP_DAY_TIME are not set by any data method in this
		// class.
		sb.append("<a><mi>MSCHED_FOCUS_AREA</mi><dc>TimeArea - 1</dc><fc>TimeAreaCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_FOCUS_AREA</mi><dc>TimeArea - 2</dc><fc>TimeAreaCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP</mi><dc>More App - 1</dc><fc>MoreAppCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP</mi><dc>More App - 2</dc><fc>MoreAppCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP_DAY</mi><dc>More Day App - 1</dc><fc>MoredayAppCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP_DAY</mi><dc>More Day App - 2</dc><fc>MoredayAppCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_FOCUS_DAY</mi><dc>DayArea - 1</dc><fc>DayAreaCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_FOCUS_DAY</mi><dc>DayArea - 2</dc><fc>DayAreaCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_MAPP_DAY_TIME</mi><dc>More Time Day App - 1</dc><fc>MoredaytimeAppCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_MAPP_DAY_TIME</mi><dc>More Time Day App - 2</dc><fc>MoredaytimeAppCode-2</fc></a>");

		// Key4 repeats the seven Key1 appointment items, then adds a separator and three series
		// items.
		sb.append("<a><mi>Key4</mi><dc>Termin planen</dc><fc>TANL</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>-</dc><fc></fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin \u00e4ndern</dc><fc>TAEN</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin anzeigen</dc><fc>TANZ</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin stornieren</dc><fc>TSTO</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin \u00c4nderungsbelege</dc><fc>APP_CHGDOC</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>-</dc><fc></fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Serie anzeigen</dc><fc>CHAIN_SHOW</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Serie \u00e4ndern</dc><fc>CHAIN_CHAN</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Serie stornieren</dc><fc>CHAIN_CANC</fc></a>");
		// Key5 uses fc codes that other groups also use, so one fc code can appear under several
		// mi values.
		sb.append("<a><mi>Key5</mi><dc>Plan freigeben</dc><fc>TSTO</fc></a>");
		sb.append("<a><mi>Key5</mi><dc>\u00c4nderungsbelege</dc><fc>APP_CHGDOC</fc></a>");
		// MSCHED_DEF_COMMENT1 is a separate mi from MSCHED_DEF_COMMENT, and no data method sets
		// it.
		sb.append("<a><mi>MSCHED_DEF_COMMENT1</mi><dc>Kommentar anlegen</dc><fc>CREATE_COMMENT</fc></a>");
		// More MSCHED_DEF_COMMENT entries, so that group is split across two places in the
		// document.
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar anlegen</dc><fc>CREATE_COMMENT</fc></a>");
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar \u00e4nder</dc><fc>CHANGE_COMMENT</fc></a>");
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar anzeigen</dc><fc>SHOW_COMMENT</fc></a>");
		sb.append("</menus>");

		return sb.toString();
	}

	/** Test method, provides Data Source (SelAppmnts) **/
	public String getSelAppmntsData(boolean stripped) {
		// Selected appointments by tk; the single tk is that of the first appointment in
		// getAppData. Stripped only removes the declaration.
		StringBuffer sb = new StringBuffer(91);

		// Data Source
		if (!stripped) {
			sb.append(getXMLEncoding());
		}
		sb.append("<selAppmnts>");
		sb.append("<a><tk>00000000000000000000000000000000000000000000013852</tk></a>");
		sb.append("</selAppmnts>");

		return sb.toString();
	}

	/** Provides Data Source (Accelerate functions) **/
	public String getAccelerateFunctions(boolean stripped) {
		// Unlike the data methods, stripped makes this one return null, so callers must handle a
		// null result; the full form maps key combinations to fc codes.
		StringBuffer sb = new StringBuffer(1932);

		// Data Source
		if (stripped) {
			// Returns before anything is appended, so no root element is produced at all.
			return null;
		} else {
			sb.append(getXMLEncoding());
		}

		sb.append("<func>");
		// ct and sf hold X for control and shift and are empty elements otherwise; fk is a
		// two-digit key number and fc the function code.
		sb.append("<a><ct/><sf/><fk>02</fk><fc>DVSE</fc></a>");	// F2 = change resource selection
		sb.append("<a><ct/><sf/><fk>03</fk><fc>BACK</fc></a>");  	// F3 = Back
		// TANL, TAEN, TANZ and TSTO are also fc codes of menu entries in getMenusData, so keys and
		// menus share codes.
		sb.append("<a><ct/><sf/><fk>05</fk><fc>TANL</fc></a>");  	// F5 = Create Task
		sb.append("<a><ct/><sf/><fk>06</fk><fc>TAEN</fc></a>");  	// F6 = Edit Task
		sb.append("<a><ct/><sf/><fk>07</fk><fc>TANZ</fc></a>");  	// F7 = Display Task
		sb.append("<a><ct/><sf/><fk>08</fk><fc>TMUE</fc></a>");  	// F8 = Copy Task
		sb.append("<a><ct/><sf/><fk>12</fk><fc>ECAN</fc></a>");  	// F12 = Cancel Edit
		// SHIFT (F1-F12)
		sb.append("<a><ct/><sf>X</sf><fk>01</fk><fc>TSTO</fc></a>");   	// SHIFT-F1 = Delete Task
		sb.append("<a><ct/><sf>X</sf><fk>02</fk><fc>ZOOMPL</fc></a>");   	// SHIFT-F2 = change zoom level
		sb.append("<a><ct/><sf>X</sf><fk>03</fk><fc>EXIT</fc></a>"); 	// SHIFT-F3 = Exit
		sb.append("<a><ct/><sf>X</sf><fk>04</fk><fc>TANLUNDO</fc></a>");   // SHIFT-F4 = Undo last add-task function
		sb.append("<a><ct/><sf>X</sf><fk>05</fk><fc>ZOOMMI</fc></a>");   	// SHIFT-F5 = change min intervall for zoom
		// level
		sb.append("<a><ct/><sf>X</sf><fk>06</fk><fc>TSEA</fc></a>");   	// SHIFT-F6 = take selected timeslicetype for
		// datadragging
		sb.append("<a><ct/><sf>X</sf><fk>07</fk><fc>AKTU</fc></a>");   	// SHIFT-F7 = goto actual date and time
		sb.append("<a><ct/><sf>X</sf><fk>08</fk><fc>MDAY</fc></a>");   	// SHIFT-F8 = select more day with timetable
		sb.append("<a><ct/><sf>X</sf><fk>09</fk><fc>MOES</fc></a>");   	// SHIFT-F9 = select more resources
		sb.append("<a><ct/><sf>X</sf><fk>00</fk><fc>PAUTH</fc></a>");   	// SHIFT-F0 = Pattern autentification
		sb.append("<a><ct/><sf>X</sf><fk>11</fk><fc>MPOB</fc></a>");   	// SHIFT-F11 = more period of barbooking
		// Last shift-only entry; the control and control-shift entries that follow also reuse menu
		// codes such as TANL_TMPL, APP_CHGDOC and CHAIN_SHOW.
		sb.append("<a><ct/><sf>X</sf><fk>12</fk><fc>DVED</fc></a>");   	// SHIFT-F12 = Modify Resources
		// STRG (ctrl F1-F12)
		sb.append("<a><ct>X</ct><sf/><fk>01</fk><fc>TUACIN</fc></a>");   	// CNTRL-F1
		// = Flagappointment
		sb.append("<a><ct>X</ct><sf/><fk>02</fk><fc>PRVOFF</fc></a>");   	// CNTRL-F2
		// = Jump to previous
		// free slot
		sb.append("<a><ct>X</ct><sf/><fk>03</fk><fc>NEXTOFF</fc></a>");  	// CNTRL-F3
		// = Jump to next free
		// slot
		sb.append("<a><ct>X</ct><sf/><fk>04</fk><fc>PAUTH_1</fc></a>"); 	// CNTRL-F4
		// = Pattern
		// autentification 1
		sb.append("<a><ct>X</ct><sf/><fk>05</fk><fc>TANL_TMPL</fc></a>");  	// CNTRL-F5
		// = autocalling
		// app-template
		sb.append("<a><ct>X</ct><sf/><fk>06</fk><fc>TEIN_TMPL</fc></a>"); 	// CNTRL-F6
		// = appointment
		// template
		// administration
		sb.append("<a><ct>X</ct><sf/><fk>07</fk><fc>ASRCH</fc></a>"); 	// CNTRL-F7 =
		// appointment search
		sb.append("<a><ct>X</ct><sf/><fk>08</fk><fc>ASRCH_NEXT</fc></a>"); 	// CNTRL-F8 =
		// appointment search next
		sb.append("<a><ct>X</ct><sf/><fk>09</fk><fc>APP_CHGDOC</fc></a>"); 	// CNTRL-F9 =
		// appointment
		// changedocumentes
		sb.append("<a><ct>X</ct><sf/><fk>10</fk><fc>PLANCHGDOC</fc></a>"); 	// CNTRL-F10
		// = plan changedocumentes
		sb.append("<a><ct>X</ct><sf/><fk>11</fk><fc>PLAN_REL</fc></a>");  	// CNTRL-F11
		// = realese plan
		sb.append("<a><ct>X</ct><sf/><fk>12</fk><fc>HSDC</fc></a>");  	// CNTRL-F12
		// CSTS Control-SHIFT
		// Shortcuts
		sb.append("<a><ct>X</ct><sf>X</sf><fk>01</fk><fc>CHAINCHANG</fc></a>");   	// CNTRL-
		// SHIFT-F1 = Change
		// Appointment Series
		sb.append("<a><ct>X</ct><sf>X</sf><fk>02</fk><fc>CHAIN_SHOW</fc></a>");   	// CNTRL-
		// SHIFT-F2 = Show
		// Appointment Series
		sb.append("<a><ct>X</ct><sf>X</sf><fk>03</fk><fc>CHAIN_CANC</fc></a>");   	// CNTRL-
		// SHIFT-F3 = Cancel
		// Appointment Series
		sb.append("<a><ct>X</ct><sf>X</sf><fk>04</fk><fc>PRINT_PREV</fc></a>");   	// CNTRL-
		// SHIFT-F4 = Print Preview
		sb.append("<a><ct>X</ct><sf>X</sf><fk>10</fk><fc>ELOP</fc></a>"); 	// CNTRL-SHIFT-F10 =
		// ES/EL open
		sb.append("<a><ct>X</ct><sf>X</sf><fk>11</fk><fc>ELCL</fc></a>"); 	// CNTRL-SHIFT-F11 =
		// ES/EL Close
		// Alternativ Shortcuts
		sb.append("<a><ct>X</ct><sf/><fk>71</fk><fc>ASRCH</fc></a>"); 	// alternative key for
		// appointment search
		sb.append("<a><ct>X</ct><sf/><fk>84</fk><fc>ASRCH_NEXT</fc></a>"); 	// alternative key for
		// appointment search
		// next
		sb.append("<a><ct>X</ct><sf/><fk>86</fk><fc>PRINT</fc></a>");
		// Closes the document after the control, control-shift and alternative entries, whose fk
		// values go above twelve.
		sb.append("</func>");

		return sb.toString();
	}

	/** Returns the xml declaration with version and encoding **/
	protected String getXMLEncoding() {
		// Shared prefix of every non-stripped document in this class; the declared encoding covers
		// the umlaut characters in getMenusData.
		return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
	}

	/**
	 * Prints only the callback name, so the console shows which event arrived but not the regcard
	 * value.
	 */
	@Override
	public void handleRegcardChanged(String regcard) {
		System.out.println("handleRegcardChanged");
	}

	/**
	 * Like handleRegcardChanged, only the callback name is printed.
	 */
	@Override
	public void handleScrollBack(String regcard) {
		System.out.println("handleScrollBack");
	}

	/**
	 * Only the callback name is printed; nothing scrolls here.
	 */
	@Override
	public void handleScrollForward(String regcard) {
		System.out.println("handleScrollForward");
	}

	/**
	 * The one callback that acts on the scheduler: update runs before showSched, and both need the
	 * field main sets.
	 */
	@Override
	public void handleGotFocus(String regcard) {
		System.out.println("handleGotFocus");
		scheduler.update();
		scheduler.showSched();
	}

	/**
	 * xmlString is not parsed or printed; only the callback name is logged.
	 */
	@Override
	public void handleTimeSelect(String xmlString) {
		System.out.println("handleTimeSelect");
	}

	/**
	 * Only the callback name is logged; the changed time in xmlString is not read.
	 */
	@Override
	public void handleTimeChange(String xmlString) {
		System.out.println("handleTimeChange");
	}

	/**
	 * Only the callback name is logged; the selected function is not run here.
	 */
	@Override
	public void handleFunctionSelected(String regCardAppName) {
		System.out.println("handleFunctionSelected");
	}

	/**
	 * Only the callback name is logged; no menu is built here.
	 */
	@Override
	public void handleContextMenu(String regcard) {
		System.out.println("handleContextMenu");
	}
}
