/*
 * Builds a Swing form for editing a CellStyle: bold and italic check boxes, a font chooser,
 * background and foreground color choosers and a horizontal alignment chooser. initComponents
 * creates the controls, attaches one UpdateStyleListener to each of them and lays them out in a
 * two-column grid. updateStyle reads every control into the shared _style object, marks the editor
 * as changed and fires a property change named by stylePropertyName. Two radio buttons choose
 * between styling by font style and styling by an explicit font.
 */
package com.jidesoft.grid;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.combobox.ConverterComboBox;
import com.jidesoft.combobox.FontComboBox;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class CellStyleEditor extends JPanel {

    /**
     * This is the single CellStyle the editor writes into. updateStyle changes it in place and
     * passes it as the new value of each property change.
     */
    private CellStyle _style = new CellStyle();
    JCheckBox _italicCheckBox;
    JCheckBox _boldCheckBox;
    private ColorComboBox _backgroundColorComboBox;
    private ColorComboBox _foregroundColorComboBox;
    FontComboBox _fontComboBox;
    private ConverterComboBox _alignmentComboBox;
    protected JRadioButton _fontStyleRadioButton;
    protected JRadioButton _fontRadioButton;

    /**
     * updateStyle sets this once an update has been applied, and nothing in this class clears it.
     */
    private boolean _valueChanged;

    /**
     * Property name used for the change events fired by updateStyle, so listeners must register
     * under this name.
     */
    public static String stylePropertyName = "style";

    public CellStyleEditor() {

        initComponents();
    }

    public boolean isValueChanged() {
        return _valueChanged;
    }

    protected void initComponents() {
        int v = dP.d_3;

        _boldCheckBox = new JCheckBox();
        _italicCheckBox = new JCheckBox();
        _foregroundColorComboBox = new ColorComboBox();
        _backgroundColorComboBox = new ColorComboBox();
        _fontComboBox = new FontComboBox();
        _alignmentComboBox = new ConverterComboBox();

        // One listener instance, given this editor, goes on all six input controls and later on
        // both radio buttons.
        UpdateStyleListener listener = new UpdateStyleListener(this);

        _boldCheckBox.addActionListener(listener);
        _italicCheckBox.addActionListener(listener);
        _foregroundColorComboBox.addActionListener(listener);
        _backgroundColorComboBox.addActionListener(listener);
        _fontComboBox.addActionListener(listener);
        _alignmentComboBox.addActionListener(listener);

        _boldCheckBox.setText(getString("Settings.style.bold"));
        // charAt(0) takes the first letter of the localized mnemonic text, so each mnemonic key
        // must map to a non-empty string.
        _boldCheckBox.setMnemonic(getString("Settings.style.bold.mnemonic").charAt(0));
        _boldCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        _boldCheckBox.setDisplayedMnemonicIndex(0);
        _boldCheckBox.setMargin(new Insets(0, 0, 0, 0));

        _italicCheckBox.setText(getString("Settings.style.italic"));
        _italicCheckBox.setMnemonic(getString("Settings.style.italic.mnemonic").charAt(0));
        _italicCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        _italicCheckBox.setDisplayedMnemonicIndex(0);
        _italicCheckBox.setMargin(new Insets(0, 0, 0, 0));

        // Maps the stored int to display text: -1 pairs with an empty label for no alignment, and
        // LEFT, CENTER and RIGHT pair with localized names.
        EnumConverter alignmentConverter = new EnumConverter("Horizontal Alignment", int.class,
                new Integer[]{
                        -1, SwingConstants.LEFT,
                        SwingConstants.CENTER, SwingConstants.RIGHT},
                new String[]{"", getString("Settings.style.alignment.left"), getString("Settings.style.alignment.center"), getString("Settings.style.alignment.right")}, -1);

        _alignmentComboBox.setType(int.class);
        _alignmentComboBox.setConverter(alignmentConverter);
        // The model holds the converter's Integer objects, which is what lets updateStyle cast
        // getSelectedItem to Integer.
        _alignmentComboBox.setModel(new DefaultComboBoxModel(alignmentConverter.getObjects()));

        JPanel root = new JPanel(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 6);
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Column 0 holds the two radio buttons and three labels in rows 0 to 4. Column 1 later
        // holds the matching controls.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridy = 0;
        _fontStyleRadioButton = new JRadioButton(getString("Settings.style.fontStyle"));
        _fontStyleRadioButton.addActionListener(listener);
        _fontStyleRadioButton.setMnemonic(getString("Settings.style.fontStyle.mnemonic").charAt(0));
        root.add(_fontStyleRadioButton, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        _fontRadioButton = new JRadioButton(getString("Settings.style.font"));
        _fontRadioButton.addActionListener(listener);
        _fontRadioButton.setMnemonic(getString("Settings.style.font.mnemonic").charAt(0));
        root.add(_fontRadioButton, gridBagConstraints);
        // The group makes the two radio buttons mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(_fontStyleRadioButton);
        group.add(_fontRadioButton);

        gridBagConstraints.gridy = 2;

        JLabel backgroundLabel = new JLabel(getString("Settings.style.background"));
        backgroundLabel.setDisplayedMnemonic(getString("Settings.style.background.mnemonic").charAt(0));
        // setLabelFor lets the label's mnemonic move focus to its combo box.
        backgroundLabel.setLabelFor(_backgroundColorComboBox);
        root.add(backgroundLabel, gridBagConstraints);

        gridBagConstraints.gridy = 3;
        JLabel foregroundLabel = new JLabel(getString("Settings.style.foreground"));
        foregroundLabel.setDisplayedMnemonic(getString("Settings.style.foreground.mnemonic").charAt(0));
        root.add(foregroundLabel, gridBagConstraints);
        foregroundLabel.setLabelFor(_foregroundColorComboBox);

        gridBagConstraints.gridy = 4;
        JLabel alignmentLabel = new JLabel(getString("Settings.style.alignment"));
        alignmentLabel.setDisplayedMnemonic(getString("Settings.style.alignment.mnemonic").charAt(0));
        root.add(alignmentLabel, gridBagConstraints);
        alignmentLabel.setLabelFor(_alignmentComboBox);

        // From here the constraints place items in column 1, which takes the extra width.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 0.5D;

        gridBagConstraints.gridy = 0;
        JPanel panel = new JPanel(new GridLayout(1, 2, 0, 0));
        panel.add(_boldCheckBox);
        panel.add(_italicCheckBox);
        root.add(panel, gridBagConstraints);
        // fill becomes BOTH only after the check box panel is added, so that panel keeps its
        // preferred size while the combo boxes stretch.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 1;
        root.add(_fontComboBox, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        root.add(_backgroundColorComboBox, gridBagConstraints);
        gridBagConstraints.gridy = 3;
        root.add(_foregroundColorComboBox, gridBagConstraints);
        gridBagConstraints.gridy = 4;
        root.add(_alignmentComboBox, gridBagConstraints);

        setLayout(new BorderLayout());
        // PAGE_START keeps the form at the top at its preferred height.
        add(root, BorderLayout.PAGE_START);

        EnableControlsListener radioListener = new EnableControlsListener(this);

        _fontStyleRadioButton.addItemListener(radioListener);
        _fontRadioButton.addItemListener(radioListener);

        // This default selection comes after the item listeners are attached, so they receive this
        // change too.
        _fontStyleRadioButton.setSelected(true);
        if (v != 0) com.jidesoft.d.a.a_6 = !com.jidesoft.d.a.a_6;
    }

    /**
     * When v is zero, the method first builds a separate CellStyle from the previous style, so
     * listeners get two distinct objects. Passing the same object as old and new would make
     * firePropertyChange see them as equal and fire nothing.
     */
    public void updateStyle() {
        int v = dP.d_3;
        CellStyle oldStyle = _style;
        if (v == 0) {
            if (oldStyle == null) {
                return;
            }
            oldStyle = new CellStyle(_style);
        }

        // When v is zero, the flags combine as Font bits. Bold and italic give 1 | 2 = 3, bold
        // alone gives 1, and neither gives 0, which is then stored as -1.
        int style = (_boldCheckBox.isSelected() ? 1 : 0);
        if (v == 0) style = (style != 0) ? Font.BOLD : 0;
        int italic = (_italicCheckBox.isSelected() ? 1 : 0);
        if (v == 0) italic = (italic != 0) ? Font.ITALIC : 0;
        style |= italic;
        // -1 stands for "no font style"
        _style.setFontStyle(v == 0 ? ((style == 0) ? -1 : style) : style);

        _style.setBackground(_backgroundColorComboBox.getSelectedColor());
        _style.setForeground(_foregroundColorComboBox.getSelectedColor());

        Font font;
        // When v is zero, an explicit font is stored only while the font radio button is selected.
        // Otherwise the font is set to null.
        if (v == 0) {
            font = _fontRadioButton.isSelected() ? _fontComboBox.getSelectedFont() : null;
        } else {
            font = _fontComboBox.getSelectedFont();
        }
        _style.setFont(font);

        // Unboxes the chosen alignment. For example, the empty first entry yields -1.
        _style.setHorizontalAlignment(((Integer) _alignmentComboBox.getSelectedItem()).intValue());

        // The flag is set before firing, so listeners calling isValueChanged already see true.
        _valueChanged = true;
        firePropertyChange(stylePropertyName, oldStyle, _style);
    }

    protected String getString(String key) {
        // The bundle is looked up for the component's current locale on every call. A missing key
        // makes ResourceBundle throw MissingResourceException.
        return ResourceBundle.getBundle("com.jidesoft.grid.cellStyle", getLocale()).getString(key);
    }

    /**
     * Shows the editor alone in a dialog with the platform look and feel. The dialog is disposed
     * when closed.
     */
    public static void main(String[] args) {
        LookAndFeelFactory.installPlatformLookAndFeel();

        JDialog dialog = new JDialog();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.add(new CellStyleEditor());
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
