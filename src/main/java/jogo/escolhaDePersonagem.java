/*
 * Shows a dialog with one image button per character. Clicking a button writes that character's
 * key into the parent Jogo's personagemEscolhido field and disposes the dialog. When the dialog is
 * modal, setVisible blocks until it is disposed, so the caller sees the choice once the dialog
 * closes. Closing the dialog without clicking leaves the field unchanged.
 */
package jogo;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

//Janela em que o jogador escolhe o personagem do novo jogo
public class escolhaDePersonagem extends JDialog
{
    private Jogo pai;

    //Construtor
    public escolhaDePersonagem(Jogo parent, boolean modal)
    {
        super(parent, "Novo jogo", modal);
        pai = parent;
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents()
    {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        // FlowLayout places the prompt and the three buttons in a row, in the order they are
        // added.
        getContentPane().setLayout(new FlowLayout());

        add(new JLabel("Escolha seu personagem:"));
        add(botaoPersonagem("Tux", "tux"));
        add(botaoPersonagem("Duke", "duke"));
        add(botaoPersonagem("Puffy", "puffy"));

        pack();
    }

    //Botão de um personagem: a escolha fica em Jogo.personagemEscolhido e a janela fecha
    private JButton botaoPersonagem(String nome, final String personagem)
    {
        // The same key names the image resource under /imagens and is the value stored as the
        // choice.
        JButton botao = new JButton(nome, new ImageIcon(getClass().getResource("/imagens/" + personagem + ".png")));
        botao.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // This write is the only way the choice leaves this dialog.
                pai.personagemEscolhido = personagem;
                dispose();
            }
        });
        return botao;
    }
}
