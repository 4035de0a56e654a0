/*
 * Main window of a 90-ball drawing game, built on the Swing Application Framework. It builds every
 * component, owns one Bingo instance, forwards menu and button actions to it, and copies the drawn
 * ball and the ball count into labels. Balls are drawn off the event thread through the
 * synchronized sacarbola. The callers are the draw button, the Enter menu item and a background
 * AutoPlay thread, which the Space toggle pauses and resumes. Settings come from Opciones at
 * start-up and are saved when sound is toggled or the exit item is used. Once a ball is drawn, the
 * card colour cannot be changed until a new game is started.
 */
package zenlano;

import zenlano.hebras.AutoPlay;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Extends FrameView, so getFrame, setComponent and setMenuBar come from the framework and act on
 * the application's single main frame.
 */
public class ZenlanoView extends FrameView {

    /**
     * The one game object every handler reads or changes; ExploradorCartones, FormNewCartones and
     * ComprobacionFrame receive this same instance.
     */
    private Bingo juego;
    /**
     * Colour index of the current game, written only by setPartida; the constructor's
     * setPartida(1) replaces this initial 0 before any user action.
     */
    private int tipoPartida = 0;
    //variables del autoplay
    private AutoPlay autoGame;
    /**
     * Runs autoGame for the life of the view; it is started once in the constructor and never
     * replaced.
     */
    Thread hebra;
    /**
     * Toggle state for automatic drawing, kept in step with the menu check by cambiarAutoGame and
     * by sacarbola after the 90th ball.
     */
    private boolean auto = false;
    private JPanel Botones;
    private JLabel actual;
    private JPanel bomboPanel;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private JMenuItem cPremios;
    private JPanel cabecera;
    private JRadioButtonMenuItem cazul;
    private JPanel central;
    private JRadioButtonMenuItem cnegro;
    private JRadioButtonMenuItem cnormal;
    private JRadioButtonMenuItem crojo;
    private JRadioButtonMenuItem cverde;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem8;
    private JPanel jPanel1;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    private JPopupMenu.Separator jSeparator4;
    private JPopupMenu.Separator jSeparator5;
    private JPopupMenu.Separator jSeparator6;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JMenuItem menuConf;
    private JCheckBoxMenuItem menuItemAutoGame;
    private JMenu menuOpciones;
    private JLabel numBolas;
    private JPanel pie;
    private JCheckBoxMenuItem sonidoCheck;
    private JMenu tPartida;
    private JPanel tableroPanel;
    private JDialog aboutBox;

    /**
     * Order matters: components must exist before the game is attached and before settings, colour
     * and auto-play touch menu items and labels.
     */
    public ZenlanoView(SingleFrameApplication app) {
        super(app);

        // Creates every field used below, so nothing in this constructor may come before it.
        initComponents();
        juego = new Bingo();

        // Called before getPanelTablero so the board panel exists when it is placed in
        // tableroPanel.
        juego.mostrarTablero();
        //meto el tablero
        tableroPanel.setLayout(new BorderLayout());
        // The board fills tableroPanel, because BorderLayout.CENTER gives all free space to its
        // only child.
        tableroPanel.add(juego.getPanelTablero(), BorderLayout.CENTER);
        // Hiding and reshowing the panel makes Swing redo its layout after the board was added.
        tableroPanel.setVisible(false);
        tableroPanel.setVisible(true);

        //cambio el icono de la ventana
        getFrame().setIconImage(Toolkit.getDefaultToolkit().getImage("icono.png"));
        // Drops the jLabel1 that initComponents put in the header and rebuilds it with a single
        // logo label.
        cabecera.setVisible(false);
        cabecera.removeAll();
        // Same resource map initComponents uses, so the logo shows the same icon under the key
        // jLabel1.icon.
        ResourceMap resourceMap = Application.getInstance(ZenlanoApp.class).getContext().getResourceMap(ZenlanoView.class);
        JLabel logo = new JLabel();
        logo.setIcon(resourceMap.getIcon("jLabel1.icon"));
        GridBagConstraints constr = new GridBagConstraints();
        // GridBagLayout with default constraints centres its single child both ways, unlike the
        // BoxLayout set in initComponents.
        cabecera.setLayout(new GridBagLayout());
        cabecera.add(logo, constr);
        cabecera.setVisible(true);
        //centro el frame
        centerMe();
        // Overrides the numBolas.font resource; the text likewise replaces numBolas.text.
        Font fuente = new Font("Tahoma", Font.BOLD, 32);
        numBolas.setFont(fuente);
        numBolas.setText("BOLAS JUGADAS: 0");
        // Starts in colour 1, overriding the cnormal selection made in initComponents; this also
        // sends 1 to the game.
        setPartida(1);
        //inicializo las opciones
        Opciones.loadSetting();
        initSonido();
        // These texts replace the values read from the resource map in initComponents.
        menuOpciones.setText("Opciones del Juego");
        menuConf.setText("Configurar el Juego");
        sonidoCheck.setText("Sonido activado");
        cPremios.setText("Comprobar premios");
        menuItemAutoGame.setText("Extraccion automatica");
        //activo la func. automatica
        autoGame = new AutoPlay(this);
        hebra = new Thread(autoGame);
        hebra.start();
        ponerJuegoAuto(false);
    }

    /**
     * Packs the frame, which is still 0x0 while the constructor runs, and centres it on the screen
     * using that size. Math.max keeps the corner on screen when the frame is larger than the
     * screen. For example, a 1280x800 screen and a 1024x768 frame give the position (128, 16).
     */
    private void centerMe() {

        getFrame().pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize = getFrame().getSize();
        int windowX = Math.max(0, (screenSize.width - windowSize.width) / 2);
        int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);

        getFrame().setLocation(windowX, windowY);
    }

    /**
     * Reached through the action map entry "showAboutBox" that initComponents binds to the Help
     * menu item.
     */
    @Action
    public void showAboutBox() {
        // Built on first use and reused afterwards, so later calls only show it again at its last
        // position.
        if (aboutBox == null) {
            JFrame mainFrame = ZenlanoApp.getApplication().getMainFrame();
            aboutBox = new ZenlanoAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        ZenlanoApp.getApplication().show(aboutBox);
    }

    /**
     * Builds all components, reads their colours, fonts, icons and texts from the ZenlanoView
     * resource map, lays them out with GroupLayout, and wires each listener to its handler method.
     * It ends by installing mainPanel and the menu bar on the frame.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        mainPanel = new JPanel();
        central = new JPanel();
        bomboPanel = new JPanel();
        numBolas = new JLabel();
        jPanel1 = new JPanel();
        actual = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        tableroPanel = new JPanel();
        cabecera = new JPanel();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        jSeparator6 = new JPopupMenu.Separator();
        menuItemAutoGame = new JCheckBoxMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        jMenuItem6 = new JMenuItem();
        cPremios = new JMenuItem();
        jSeparator4 = new JPopupMenu.Separator();
        jMenuItem3 = new JMenuItem();
        jMenuItem4 = new JMenuItem();
        jSeparator3 = new JPopupMenu.Separator();
        JMenuItem exitMenuItem = new JMenuItem();
        tPartida = new JMenu();
        cazul = new JRadioButtonMenuItem();
        cnegro = new JRadioButtonMenuItem();
        crojo = new JRadioButtonMenuItem();
        cverde = new JRadioButtonMenuItem();
        menuOpciones = new JMenu();
        menuConf = new JMenuItem();
        jSeparator5 = new JPopupMenu.Separator();
        jMenuItem2 = new JMenuItem();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenuItem = new JMenuItem();
        pie = new JPanel();
        Botones = new JPanel();
        button2 = new Button();
        button1 = new Button();
        button4 = new Button();
        button3 = new Button();
        jMenuItem5 = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        cnormal = new JRadioButtonMenuItem();
        sonidoCheck = new JCheckBoxMenuItem();

        // Keys read below resolve against this map; a key with no value yields null, which the
        // setters then receive.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zenlano.ZenlanoApp.class).getContext().getResourceMap(ZenlanoView.class);
        mainPanel.setBackground(resourceMap.getColor("mainPanel.background")); // NOI18N
        // Preferred and maximum sizes of 1024x768 are what pack in centerMe uses for the frame.
        mainPanel.setMaximumSize(new java.awt.Dimension(1024, 768));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new java.awt.Dimension(1024, 768));
        // Resize events go to mainPanelComponentResized.
        mainPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                mainPanelComponentResized(evt);
            }
        });

        central.setName("central"); // NOI18N
        central.setOpaque(false);
        central.setPreferredSize(new java.awt.Dimension(609, 257));

        bomboPanel.setName("bomboPanel"); // NOI18N
        bomboPanel.setOpaque(false);

        numBolas.setFont(resourceMap.getFont("numBolas.font")); // NOI18N
        numBolas.setForeground(resourceMap.getColor("numBolas.foreground")); // NOI18N
        numBolas.setHorizontalAlignment(SwingConstants.CENTER);
        numBolas.setText(resourceMap.getString("numBolas.text")); // NOI18N
        numBolas.setName("numBolas"); // NOI18N

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setOpaque(false);

        actual.setBackground(resourceMap.getColor("actual.background")); // NOI18N
        actual.setFont(resourceMap.getFont("actual.font")); // NOI18N
        actual.setForeground(resourceMap.getColor("actual.foreground")); // NOI18N
        actual.setHorizontalAlignment(SwingConstants.CENTER);
        actual.setText(resourceMap.getString("actual.text")); // NOI18N
        actual.setBorder(new LineBorder(resourceMap.getColor("actual.border.lineColor"), 3, true));
        actual.setHorizontalTextPosition(SwingConstants.CENTER);
        actual.setName("actual"); // NOI18N
        actual.setOpaque(true);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(actual, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(actual, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // This label takes its resources and name from the key jLabel84, not jLabel3.
        jLabel3.setIcon(resourceMap.getIcon("jLabel84.icon")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel84.text")); // NOI18N
        jLabel3.setName("jLabel84"); // NOI18N

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(resourceMap.getIcon("jLabel4.icon")); // NOI18N
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        // Left column: the ball count on top, jPanel1 holding the current-ball label below it,
        // then the three labels in one row.
        GroupLayout bomboPanelLayout = new GroupLayout(bomboPanel);
        bomboPanel.setLayout(bomboPanelLayout);
        bomboPanelLayout.setHorizontalGroup(
            bomboPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(bomboPanelLayout.createSequentialGroup()
                .addGroup(bomboPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(bomboPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(numBolas, GroupLayout.DEFAULT_SIZE, 366, Short.MAX_VALUE))
                    .addGroup(bomboPanelLayout.createSequentialGroup()
                        .addGap(53, 53, 53)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(bomboPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel2)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        bomboPanelLayout.setVerticalGroup(
            bomboPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(bomboPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(numBolas, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bomboPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Named miPanel, so its border colour key is miPanel.border.lineColor; the constructor
        // later puts the game board inside it.
        tableroPanel.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("miPanel.border.lineColor"), 3));
        tableroPanel.setAlignmentX(0.0F);
        tableroPanel.setAlignmentY(0.0F);
        tableroPanel.setName("miPanel"); // NOI18N
        tableroPanel.setPreferredSize(new java.awt.Dimension(800, 600));
        tableroPanel.setLayout(new BorderLayout());

        // The left column keeps its preferred width with an 18 px gap; tableroPanel takes all
        // remaining width and height.
        GroupLayout centralLayout = new GroupLayout(central);
        central.setLayout(centralLayout);
        centralLayout.setHorizontalGroup(
            centralLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(centralLayout.createSequentialGroup()
                .addComponent(bomboPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(tableroPanel, GroupLayout.DEFAULT_SIZE, 647, Short.MAX_VALUE)
                .addContainerGap())
        );
        centralLayout.setVerticalGroup(
            centralLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(centralLayout.createSequentialGroup()
                .addGroup(centralLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(tableroPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                    .addComponent(bomboPanel, GroupLayout.PREFERRED_SIZE, 478, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        cabecera.setBackground(resourceMap.getColor("cabecera.background")); // NOI18N
        cabecera.setName("cabecera"); // NOI18N
        cabecera.setPreferredSize(new java.awt.Dimension(1000, 113));
        // This BoxLayout and jLabel1 are replaced in the constructor by GridBagLayout and a new
        // logo label.
        cabecera.setLayout(new BoxLayout(cabecera, BoxLayout.PAGE_AXIS));

        jLabel1.setBackground(resourceMap.getColor("jLabel1.background")); // NOI18N
        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(resourceMap.getIcon("jLabel1.icon")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setName("jLabel1"); // NOI18N
        cabecera.add(jLabel1);

        jLabel5.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        jLabel5.setForeground(resourceMap.getColor("jLabel5.foreground")); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setVerticalAlignment(SwingConstants.TOP);
        jLabel5.setName("jLabel5"); // NOI18N

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Header and centre span the full width, while jLabel5 starts 106 px in; vertically,
        // header, jLabel5 and centre are stacked.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(central, GroupLayout.DEFAULT_SIZE, 1067, Short.MAX_VALUE)
            .addComponent(cabecera, GroupLayout.DEFAULT_SIZE, 1067, Short.MAX_VALUE)
            .addGroup(Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGap(106, 106, 106)
                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 949, Short.MAX_VALUE)
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(cabecera, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jLabel5)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(central, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
                .addContainerGap())
        );

        menuBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setIcon(resourceMap.getIcon("fileMenu.icon")); // NOI18N
        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        jMenuItem1.setIcon(resourceMap.getIcon("jMenuItem1.icon")); // NOI18N
        jMenuItem1.setText(resourceMap.getString("jMenuItem1.text")); // NOI18N
        jMenuItem1.setName("jMenuItem1"); // NOI18N
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        fileMenu.add(jMenuItem1);

        jMenuItem8.setIcon(resourceMap.getIcon("jMenuItem8.icon")); // NOI18N
        jMenuItem8.setText(resourceMap.getString("jMenuItem8.text")); // NOI18N
        jMenuItem8.setName("jMenuItem8"); // NOI18N
        jMenuItem8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        fileMenu.add(jMenuItem8);

        jSeparator6.setName("jSeparator6"); // NOI18N
        fileMenu.add(jSeparator6);

        // Space with no modifier toggles automatic drawing through
        // menuItemAutoGameActionPerformed.
        menuItemAutoGame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
        menuItemAutoGame.setText(resourceMap.getString("menuItemAutoGame.text")); // NOI18N
        menuItemAutoGame.setIcon(resourceMap.getIcon("menuItemAutoGame.icon")); // NOI18N
        menuItemAutoGame.setName("menuItemAutoGame"); // NOI18N
        menuItemAutoGame.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemAutoGameActionPerformed(evt);
            }
        });
        fileMenu.add(menuItemAutoGame);

        jSeparator2.setName("jSeparator2"); // NOI18N
        fileMenu.add(jSeparator2);

        // Enter with no modifier draws a ball, the same as the draw button.
        jMenuItem6.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // Icon path resolved on the classpath directly, not through the resource map like most
        // other icons.
        jMenuItem6.setIcon(new ImageIcon(getClass().getResource("/zenlano/resources/bola.png"))); // NOI18N
        jMenuItem6.setText(resourceMap.getString("jMenuItem6.text")); // NOI18N
        jMenuItem6.setName("jMenuItem6"); // NOI18N
        jMenuItem6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        fileMenu.add(jMenuItem6);

        cPremios.setIcon(resourceMap.getIcon("cPremios.icon")); // NOI18N
        cPremios.setText(resourceMap.getString("cPremios.text")); // NOI18N
        cPremios.setName("cPremios"); // NOI18N
        cPremios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cPremiosActionPerformed(evt);
            }
        });
        fileMenu.add(cPremios);

        jSeparator4.setName("jSeparator4"); // NOI18N
        fileMenu.add(jSeparator4);

        jMenuItem3.setIcon(new ImageIcon(getClass().getResource("/zenlano/resources/eCheck1.png"))); // NOI18N
        jMenuItem3.setText(resourceMap.getString("jMenuItem3.text")); // NOI18N
        jMenuItem3.setName("jMenuItem3"); // NOI18N
        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        fileMenu.add(jMenuItem3);

        jMenuItem4.setIcon(new ImageIcon(getClass().getResource("/zenlano/resources/Bank Check.png"))); // NOI18N
        jMenuItem4.setText(resourceMap.getString("jMenuItem4.text")); // NOI18N
        jMenuItem4.setName("jMenuItem4"); // NOI18N
        jMenuItem4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        fileMenu.add(jMenuItem4);

        jSeparator3.setName("jSeparator3"); // NOI18N
        fileMenu.add(jSeparator3);

        // Holds the @Action methods of this view, such as showAboutBox, together with the
        // application's own actions such as "quit".
        ActionMap actionMap = org.jdesktop.application.Application.getInstance(zenlano.ZenlanoApp.class).getContext().getActionMap(ZenlanoView.class, this);
        // The quit action and the listener added below both run on a click, so settings are saved
        // as part of exiting.
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setText(resourceMap.getString("exitMenuItem.text")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        tPartida.setIcon(resourceMap.getIcon("tPartida.icon")); // NOI18N
        tPartida.setText(resourceMap.getString("tPartida.text")); // NOI18N
        tPartida.setName("tPartida"); // NOI18N

        cazul.setText(resourceMap.getString("cazul.text")); // NOI18N
        cazul.setName("cazul"); // NOI18N
        cazul.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cazulActionPerformed(evt);
            }
        });
        tPartida.add(cazul);

        cnegro.setText(resourceMap.getString("cnegro.text")); // NOI18N
        cnegro.setName("cnegro"); // NOI18N
        cnegro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cnegroActionPerformed(evt);
            }
        });
        tPartida.add(cnegro);

        crojo.setText(resourceMap.getString("crojo.text")); // NOI18N
        crojo.setName("crojo"); // NOI18N
        crojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                crojoActionPerformed(evt);
            }
        });
        tPartida.add(crojo);

        cverde.setText(resourceMap.getString("cverde.text")); // NOI18N
        cverde.setName("cverde"); // NOI18N
        cverde.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cverdeActionPerformed(evt);
            }
        });
        tPartida.add(cverde);

        menuBar.add(tPartida);

        menuOpciones.setIcon(resourceMap.getIcon("menuOpciones.icon")); // NOI18N
        menuOpciones.setText(resourceMap.getString("menuOpciones.text")); // NOI18N
        menuOpciones.setName("menuOpciones"); // NOI18N

        menuConf.setForeground(resourceMap.getColor("menuConf.foreground")); // NOI18N
        menuConf.setIcon(resourceMap.getIcon("menuConf.icon")); // NOI18N
        menuConf.setText(resourceMap.getString("menuConf.text")); // NOI18N
        menuConf.setName("menuConf"); // NOI18N
        menuConf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuConfActionPerformed(evt);
            }
        });
        menuOpciones.add(menuConf);

        jSeparator5.setName("jSeparator5"); // NOI18N
        menuOpciones.add(jSeparator5);

        jMenuItem2.setIcon(resourceMap.getIcon("jMenuItem2.icon")); // NOI18N
        jMenuItem2.setText(resourceMap.getString("jMenuItem2.text")); // NOI18N
        jMenuItem2.setName("jMenuItem2"); // NOI18N
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        menuOpciones.add(jMenuItem2);
        menuOpciones.add(jMenuItem5);

        menuBar.add(menuOpciones);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        // The action supplies the item's text and behaviour, so no text or listener is set here.
        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);
        menuBar.add(helpMenu);

        pie.setName("pie"); // NOI18N
        pie.setOpaque(false);

        Botones.setBackground(resourceMap.getColor("Botones.background")); // NOI18N
        Botones.setName("Botones"); // NOI18N
        Botones.setOpaque(false);
        Botones.setPreferredSize(new java.awt.Dimension(609, 96));

        button2.setBackground(resourceMap.getColor("button2.background")); // NOI18N
        button2.setFont(resourceMap.getFont("button2.font")); // NOI18N
        button2.setLabel(resourceMap.getString("button2.label")); // NOI18N
        button2.setName("button2"); // NOI18N

        // The draw button reads its resources under the key sacarBola rather than button1.
        button1.setBackground(resourceMap.getColor("sacarBola.background")); // NOI18N
        button1.setFont(resourceMap.getFont("sacarBola.font")); // NOI18N
        button1.setLabel(resourceMap.getString("sacarBola.label")); // NOI18N
        button1.setName("sacarBola"); // NOI18N
        button1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button1ActionPerformed(evt);
            }
        });

        button4.setBackground(resourceMap.getColor("button4.background")); // NOI18N
        button4.setFont(resourceMap.getFont("button4.font")); // NOI18N
        button4.setLabel(resourceMap.getString("button4.label")); // NOI18N
        button4.setName("button4"); // NOI18N
        button4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button4ActionPerformed(evt);
            }
        });

        button3.setBackground(resourceMap.getColor("button3.background")); // NOI18N
        button3.setFont(resourceMap.getFont("button3.font")); // NOI18N
        button3.setLabel(resourceMap.getString("button3.label")); // NOI18N
        button3.setName("button3"); // NOI18N

        GroupLayout BotonesLayout = new GroupLayout(Botones);
        Botones.setLayout(BotonesLayout);
        BotonesLayout.setHorizontalGroup(
            BotonesLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(BotonesLayout.createSequentialGroup()
                .addComponent(button1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(23, 23, 23)
                .addComponent(button2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(button3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(button4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        BotonesLayout.setVerticalGroup(
            BotonesLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, BotonesLayout.createSequentialGroup()
                .addComponent(button1, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
                .addGap(14, 14, 14))
            .addGroup(BotonesLayout.createSequentialGroup()
                .addComponent(button4, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(BotonesLayout.createSequentialGroup()
                .addComponent(button3, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(BotonesLayout.createSequentialGroup()
                .addComponent(button2, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout pieLayout = new GroupLayout(pie);
        pie.setLayout(pieLayout);
        pieLayout.setHorizontalGroup(
            pieLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pieLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Botones, GroupLayout.PREFERRED_SIZE, 969, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(2631, Short.MAX_VALUE))
        );
        pieLayout.setVerticalGroup(
            pieLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pieLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Botones, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                .addContainerGap())
        );

        jMenuItem5.setText(resourceMap.getString("jMenuItem5.text")); // NOI18N
        jMenuItem5.setName("jMenuItem5"); // NOI18N
        jMenuItem5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });

        // Initial selection only; setPartida clears and resets all five colour items on every
        // call.
        cnormal.setSelected(true);
        cnormal.setText(resourceMap.getString("cnormal.text")); // NOI18N
        cnormal.setName("cnormal"); // NOI18N
        cnormal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cnormalActionPerformed(evt);
            }
        });

        sonidoCheck.setText(resourceMap.getString("sonidoCheck.text")); // NOI18N
        sonidoCheck.setEnabled(false);
        sonidoCheck.setName("sonidoCheck"); // NOI18N
        sonidoCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sonidoCheckActionPerformed(evt);
            }
        });

        // Installs the built panel and menu bar on the framework's main frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>

    /**
     * Asks for confirmation with two custom buttons and starts a new game only when the first one
     * is chosen.
     */
    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        JOptionPane pane = new JOptionPane("Si continua, se perdera la partida actual.\n "
                + "¿Esta seguro que desea comenzar una nueva partida?");
        Object[] options = new String[]{
            "Partida nueva", "Continuar la actual"
        };
        // Custom options replace the default buttons, and getValue then returns the chosen string
        // itself.
        pane.setOptions(options);
        JDialog dialog = pane.createDialog(getFrame(), "Comenzar nueva partida...");
        // The dialog from createDialog is modal, so this call blocks until the user chooses or
        // closes it.
        dialog.setVisible(true);
        Object obj = pane.getValue();
        dialog.dispose();
        // Maps the returned value back to its index. For example, choosing "Continuar la actual"
        // gives 1, and closing the window matches no option and leaves -1; in both cases nothing
        // changes.
        int result = -1;
        for (int k = 0; k < options.length; k++) {
            if (options[k].equals(obj)) {
                result = k;
            }
        }

        if (result == 0) {
            partidaNueva();
        }

    }

    /**
     * A new thread per click keeps the event thread free during the delay in sacarbola; rapid
     * clicks queue on its lock.
     */
    private void button1ActionPerformed(ActionEvent evt) {

        new Thread(this::sacarbola).start();

    }

    /**
     * Opens a window on the current game instance.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        ExploradorCartones ventana = new ExploradorCartones(juego);
        ventana.setVisible(true);
    }

    /**
     * Only resets the game; unlike partidaNueva it does not clear the labels or unlock the colour
     * items.
     */
    private void button4ActionPerformed(ActionEvent evt) {
        juego.resetGame();
    }

    /**
     * Form opened on the current game, centred before it is shown.
     */
    private void jMenuItem5ActionPerformed(ActionEvent evt) {

        FormNewCartones carton = new FormNewCartones(juego);
        carton.centerMe();
        carton.setVisible(true);
    }

    /**
     * jMenuItem3 and jMenuItem4 both open ComprobacionFrame on the current game and colour; they
     * differ only in the boolean passed.
     */
    private void jMenuItem3ActionPerformed(ActionEvent evt) {

        ComprobacionFrame compro = new ComprobacionFrame(juego, false, getColorGame());
        compro.setVisible(true);

    }

    /**
     * Same path as the draw button, reached by the Enter accelerator.
     */
    private void jMenuItem6ActionPerformed(ActionEvent evt) {

        new Thread(this::sacarbola).start();
    }

    private void jMenuItem4ActionPerformed(ActionEvent evt) {
        ComprobacionFrame compro = new ComprobacionFrame(juego, true, getColorGame());
        compro.setVisible(true);
    }

    /**
     * The five colour handlers pass indices 0 to 4, the values setPartida switches on.
     */
    private void cnormalActionPerformed(ActionEvent evt) {
        setPartida(0);
    }

    private void cazulActionPerformed(ActionEvent evt) {

        setPartida(1);
    }

    private void cnegroActionPerformed(ActionEvent evt) {

        setPartida(2);
    }

    private void crojoActionPerformed(ActionEvent evt) {
        setPartida(3);
    }

    private void cverdeActionPerformed(ActionEvent evt) {
        setPartida(4);
    }

    private void mainPanelComponentResized(ComponentEvent evt) {
    }

    /**
     * Restores the last saved game into this view.
     */
    private void jMenuItem8ActionPerformed(ActionEvent evt) {
        restaurarPartida();
    }

    /**
     * Writes the current settings to storage before the application quits.
     */
    private void exitMenuItemActionPerformed(ActionEvent evt) {
        Opciones.saveSetting();

    }

    private void sonidoCheckActionPerformed(ActionEvent evt) {
        cambiarSonido();
    }

    /**
     * Opens the settings window; changes there are read from Opciones at the next draw, for
     * example the ball delay.
     */
    private void menuConfActionPerformed(ActionEvent evt) {
        OpcionesFrame op = new OpcionesFrame();
        op.setVisible(true);

    }

    /**
     * Opens a standalone window that is given no reference to the game.
     */
    private void cPremiosActionPerformed(ActionEvent evt) {

        recuentoDinero dinero = new recuentoDinero();
        dinero.setVisible(true);
    }

    /**
     * Same as pressing Space.
     */
    private void menuItemAutoGameActionPerformed(ActionEvent evt) {

        cambiarAutoGame();
    }

    /**
     * Draws one ball and updates the display. It is synchronized so that two threads calling it at
     * once cannot draw or update the labels at the same time. The calling thread is blocked for
     * the whole delay below, so the button, the menu item and AutoPlay call it from their own
     * thread, never from the event thread.
     */
    public synchronized void sacarbola() {

        // A count of 0 means no ball has been drawn yet, so the first draw of a game always waits
        // a fixed 3000 ms.
        if (juego.getNumBolasJugadas() == 0) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                Logger.getLogger(ZenlanoView.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // Nothing draws between the two checks while this method holds the lock, so only one of
        // the two waits runs.
        if (juego.getNumBolasJugadas() > 0){
            try {
            // Delay set in seconds and converted to milliseconds; a setting of 2 waits 2000 ms,
            // and 0 draws at once.
            int tempo = Opciones.getTempoBola() * 1000;
            Thread.sleep(tempo);
            } catch (InterruptedException ex) {
            Logger.getLogger(ZenlanoView.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // The drawn number becomes the current-ball text, and the count is read again after the
        // draw.
        int bola = juego.sacarBola();

        actual.setText("" + bola);
        System.out.println(juego.getNumBolasJugadas());
        numBolas.setText("BOLAS JUGADAS: " + juego.getNumBolasJugadas());
        // Locks colour choice from the first draw on; only partidaNueva unlocks it.
        disableSeleccionPartida();
        int bolasJugad = juego.getNumBolasJugadas();
        // After the 90th ball, auto-play is switched off and the field is cleared too, so the next
        // Space press turns it back on.
        if (bolasJugad == 90) {
            auto = false;
            ponerJuegoAuto(false);
        }
    }

    /**
     * Resets the game and the two labels, and unlocks the colour items so a new colour can be
     * chosen before the first draw.
     */
    private void partidaNueva() {
        juego.resetGame();
        actual.setText("--");
        numBolas.setText("BOLAS JUGADAS: 0");
        enableSeleccionPartida();
    }

    /**
     * Passed to ComprobacionFrame so it works with the colour of the current game.
     */
    private int getColorGame() {
        return tipoPartida;
    }
    /*
     * 0-Normal
     * 1-Azul
     * 2-Negro
     * 3-Rojo
     * 4-Verde*/

    private void setPartida(int x) {
        // Clears all five first, so exactly one item is selected afterwards for 0 to 4. For
        // example, 3 selects crojo, titles the menu Roja and sets tipoPartida to 3.
        cnormal.setSelected(false);
        cazul.setSelected(false);
        cnegro.setSelected(false);
        crojo.setSelected(false);
        cverde.setSelected(false);
        switch (x) {

            case 0:
                cnormal.setSelected(true);
                tPartida.setText("Color del cartón: Normal");
                tipoPartida = 0;
                break;
            case 1:
                cazul.setSelected(true);
                tPartida.setText("Color del cartón: Azul");
                tipoPartida = 1;
                break;
            case 2:
                cnegro.setSelected(true);
                tPartida.setText("Color del cartón: Negra");
                tipoPartida = 2;
                break;
            case 3:
                crojo.setSelected(true);
                tPartida.setText("Color del cartón: Roja");
                tipoPartida = 3;
                break;
            case 4:
                cverde.setSelected(true);
                tPartida.setText("Color del cartón: Verde");
                tipoPartida = 4;
                break;
            // Any other value leaves every item unselected and tipoPartida unchanged, yet it is
            // still passed on to the game below.
            default:
                break;
        }

        //paso el tipo de partida al juego
        juego.setTipoPartida(x);

    }

    /**
     * Called after every draw and after a restore, while the game already has balls.
     */
    private void disableSeleccionPartida() {
        cnormal.setEnabled(false);
        cazul.setEnabled(false);
        cnegro.setEnabled(false);
        crojo.setEnabled(false);
        cverde.setEnabled(false);
    }

    /**
     * Called only from partidaNueva.
     */
    private void enableSeleccionPartida() {
        cnormal.setEnabled(true);
        cazul.setEnabled(true);
        cnegro.setEnabled(true);
        crojo.setEnabled(true);
        cverde.setEnabled(true);
    }

    /**
     * Reloads the last saved game, then shows its last ball and its ball count. The colour is also
     * restored and passed to the game again. Choosing a colour is locked, just as after a draw. A
     * saved game that cannot be read is reported and changes nothing.
     */
    private void restaurarPartida() {

        if (!juego.cargarUltimaPartida()) {
            JOptionPane.showMessageDialog(getFrame(), "No se pudo restaurar la última partida.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The last ball and count are read from the game after it has loaded the saved data.
        actual.setText("" + juego.getUltimaBola());
        numBolas.setText("BOLAS JUGADAS: " + juego.getNumBolasJugadas());
        // Going through setPartida also reselects the matching colour item and retitles the menu.
        setPartida(juego.getTipoPartida());
        disableSeleccionPartida();

    }

    /**
     * Flips the stored sound flag between 0 and 1 and applies the new value to the check item and
     * the game.
     */
    private void cambiarSonido() {
        if (Opciones.getSonido() == 0) {
            sonidoCheck.setSelected(true);
            Opciones.setSonido(1);
            juego.setSoundEnable(true);
        } else {
            sonidoCheck.setSelected(false);
            Opciones.setSonido(0);
            juego.setSoundEnable(false);
        }
        // Saved at once, so the choice persists even if the exit item is never used.
        Opciones.saveSetting();

    }

    /**
     * Applies the loaded setting without saving it; any value other than 0 counts as on.
     */
    private void initSonido() {
        if (Opciones.getSonido() == 0) {
            sonidoCheck.setSelected(false);
            juego.setSoundEnable(false);
        } else {
            sonidoCheck.setSelected(true);
            juego.setSoundEnable(true);
        }

    }

    /**
     * Flips the field first, because ponerJuegoAuto only reads its argument.
     */
    private void cambiarAutoGame() {

        auto = !auto;
        ponerJuegoAuto(auto);
    }

    /**
     * The parameter shadows the field auto and never changes it; callers keep the field in step
     * themselves.
     */
    private void ponerJuegoAuto(boolean auto) {

        menuItemAutoGame.setSelected(auto);
        if (auto) {
            autoGame.resume();
        } else {
            autoGame.pause();
        }

    }
}
