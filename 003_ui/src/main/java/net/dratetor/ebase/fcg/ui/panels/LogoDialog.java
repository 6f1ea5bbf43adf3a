/*
 * About box that shows a logo image beside a read-only text area of release information. The
 * shared instance is modal and owned by the main frame. The constructor loads the icon from the
 * classpath, then jbInit places the components at fixed positions and pack sizes the window.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * 关于
 */
public class LogoDialog extends JDialog {

	/**
	 * Created at class initialization, so the main frame must already be available from FcgMain;
	 * the public constructors still allow other instances.
	 */
	private static final LogoDialog me = new LogoDialog(FcgMain
			.getInstance().getMainFrame(), "关于...", true);

	JPanel panel1 = new JPanel();

	JLabel jLabel1 = new JLabel();

	JTextArea jTextArea1 = new FcgTextArea();

	private static final Icon ICON = IconFactory.getIcon("Logo.gif");

	private Icon logoIcon;

	public LogoDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        
        // Looked up through the class loader, so the path is relative to the classpath root and
        // has no leading slash.
        URL url = LogoDialog.class.getClassLoader().getResource("net/dratetor/ebase/fcg/ui/resources/Logo.gif");
        logoIcon = new ImageIcon(url);
        
        try {
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

	public static LogoDialog getInstance() {
		return me;
	}

	/**
	 * Uses a new hidden Frame as owner and builds a non-modal dialog that is separate from the
	 * shared instance.
	 */
	public LogoDialog() {
		this(new Frame(), "LogoDialog", false);
	}

	private void jbInit() throws Exception {

		// With a null layout the bounds set below decide placement, and pack sizes the window from
		// the panel's 478x302 preferred size.
		panel1.setLayout(null);

		jLabel1.setIcon(null);
		jLabel1.setText("jLabel1");
		jLabel1.setBounds(new Rectangle(6, 13, 109, 260));

		jTextArea1.setBorder(BorderFactory.createLoweredBevelBorder());
		jTextArea1.setText("版        本:v2.0Beta\n"
				+ "发布日期:2007-04-15\n"
				+ "软件作者:张三\n"
				+ "QQ 群组:10000000\n"
				+ "     Email:author@mail.example");
		jTextArea1.setBounds(new Rectangle(128, 21, 335, 263));
		// Disabled so the text can be neither edited nor focused.
		jTextArea1.setEnabled(false);
		panel1.setMaximumSize(new Dimension(478, 302));
		panel1.setMinimumSize(new Dimension(478, 302));
		panel1.setPreferredSize(new Dimension(478, 302));
		getContentPane().add(panel1);

		panel1.add(jLabel1);
		panel1.add(jTextArea1);
        // Replaces the null icon set above; the label keeps its placeholder text next to the icon.
        jLabel1.setIcon(logoIcon);
	}
}
