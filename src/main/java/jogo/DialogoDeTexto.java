/*
 * Builds a non-resizable dialog that shows a caller-supplied HTML text above a Fechar button;
 * subclasses pass only a title and the text to the constructor.
 */
package jogo;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

//Janela modal com um texto e o botão Fechar (Como jogar, Projeto e Autores)
public class DialogoDeTexto extends JDialog
{
    //Construtor
    public DialogoDeTexto(Frame parent, boolean modal, String titulo, String texto)
    {
        super(parent, titulo, modal);
        // Components are added and packed before setLocationRelativeTo, so the dialog is centred
        // using its final packed size.
        initComponents(texto);
        setLocationRelativeTo(parent);
    }

    private void initComponents(String texto)
    {
        // The html wrapper makes the JLabel render the caller's bold and break tags instead of
        // printing them as literal text.
        JLabel jLabelTexto = new JLabel("<html>" + texto + "</html>");
        JButton jButtonFechar = new JButton("Fechar");

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabelTexto.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jButtonFechar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // This matches DISPOSE_ON_CLOSE, so Fechar and the title-bar close both release
                // the dialog the same way.
                dispose();
            }
        });

        // The content pane's default BorderLayout puts the text in the centre and the button along
        // the bottom.
        add(jLabelTexto, BorderLayout.CENTER);
        add(jButtonFechar, BorderLayout.SOUTH);
        pack();
    }
}
