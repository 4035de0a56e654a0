/*
 * Modal "about" dialog showing the program's title, version, vendor and description, each read
 * from the application's resource map. The constructor builds the labels from those resources,
 * stacks them in one column with a close button, and makes that button the default so Enter closes
 * the dialog. Closing by the button or by the window frame disposes the dialog.
 */
package zenlano;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Ventana "Acerca de": nombre, version, autor y descripcion del programa, tomados de los recursos
 * Application.* de ZenlanoApp.
 */
public class ZenlanoAboutBox extends javax.swing.JDialog {

    public ZenlanoAboutBox(JFrame parent) {
        super(parent);
        initComponents();
        // Making closeButton the default button lets Enter close the dialog.
        getRootPane().setDefaultButton(closeButton);
    }

    private void initComponents() {

        appTitleLabel = new JLabel();
        appVersionLabel = new JLabel();
        appVendorLabel = new JLabel();
        appDescLabel = new JLabel();
        closeButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Modal, so while the dialog is open the user cannot interact with the other windows of
        // the application.
        setModal(true);
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // The texts come from the resource map of the running ZenlanoApp application, looked up by
        // key.
        ResourceMap resourceMap = Application.getInstance(ZenlanoApp.class).getContext().getResourceMap();
        setTitle("Acerca de " + resourceMap.getString("Application.title"));

        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(Font.BOLD, 18));
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        appVersionLabel.setText("Versión: " + resourceMap.getString("Application.version")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        appVendorLabel.setText("Autor: " + resourceMap.getString("Application.vendor")); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N

        // The HTML body with width 300 wraps a long description onto several lines about 300
        // pixels wide instead of one long line.
        appDescLabel.setText("<html><body width='300'>" + resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        closeButton.setText("Cerrar");
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Same effect as closing from the window frame, which DISPOSE_ON_CLOSE also turns
                // into dispose.
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // All rows start at the left edge except the close button, which sits at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(appTitleLabel)
            .addComponent(appVersionLabel)
            .addComponent(appVendorLabel)
            .addComponent(appDescLabel)
            .addComponent(closeButton, Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(appTitleLabel)
            .addComponent(appVersionLabel)
            .addComponent(appVendorLabel)
            .addComponent(appDescLabel)
            .addComponent(closeButton)
        );

        pack();
    }

    // Variables declaration - do not modify
    private JLabel appDescLabel;
    private JLabel appTitleLabel;
    private JLabel appVendorLabel;
    private JLabel appVersionLabel;
    private JButton closeButton;
    // End of variables declaration
}
