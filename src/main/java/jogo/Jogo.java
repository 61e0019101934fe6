/*
 * Builds the game's main window: a 58-pixel status strip with health, power and shield bars, score
 * and record, stacked above a Tela drawing panel, plus a Jogo menu and a Sobre menu. The Jogo menu
 * handlers move the game between idle and running. Novo jogo opens the character dialog and, when
 * a character is set, turns on Tela's inicial and jogoAtivo flags, resets the score and bars, and
 * swaps which menu item is enabled. Cancelar jogo turns the flags off, resets the same values,
 * asks Tela to prepare a new game and swaps the items back. Tela is handed this frame, and the
 * bars, labels and some menu items are public or protected so that same-package code can update
 * them.
 */
package jogo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class Jogo extends JFrame
{
    /**
     * Read by the Novo jogo handler: a non-empty value after the character dialog closes is what
     * lets a game start. It is public so code outside this class can set it, and it is still null
     * while initComponents runs, including inside Tela's constructor.
     */
    public String personagemEscolhido;
    
    private JLabel jLabelEscudoDeForça;
    private JLabel jLabelPoder;
    /**
     * Shows the score as text; protected gives same-package code access, and both game handlers
     * reset it to 0.
     */
    protected JLabel jLabelPontos;
    private JLabel jLabelPontuação;
    public JLabel jLabelRecorde;
    public JLabel jLabelRecordeMax;
    private JLabel jLabelVida;
    private JMenuBar jMenuBar1;
    public JMenuItem jMenuItemCancelarJogo;
    private JMenuItem jMenuItemComoJogar;
    public JMenuItem jMenuItemNovo;
    private JMenuItem jMenuItemProjeto;
    private JMenuItem jMenuItemAutores;
    private JMenuItem jMenuItemSair;
    private JMenu jMenuJogo;
    private JMenu jMenuSobre;
    /**
     * Public, like the bars below, so code that holds this frame, such as Tela through its
     * constructor, can read and change them directly.
     */
    public JPanel jPanelInfo;
    public JPanel jPanelTela;
    public JProgressBar jProgressBarEscudoDeForça;
    public JProgressBar jProgressBarPoder;
    public JProgressBar jProgressBarVida;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    
    //Construtor
    public Jogo()
    {
        // initComponents ends with pack(), so the frame already has its final size when the next
        // line centres it on screen; centering before packing would place it using a zero size.
        initComponents();
        setLocationRelativeTo(null);
        personagemEscolhido = "";
    }

    private void initComponents()
    {
        // Declared as JPanel but created as Tela, which receives this frame; the game handlers
        // cast it back to Tela to reach its flags, which works only while this field still holds
        // that Tela.
        jPanelTela = new Tela(this);
        jPanelInfo = new JPanel();
        jProgressBarVida = new JProgressBar();
        jLabelVida = new JLabel();
        jProgressBarPoder = new JProgressBar();
        jLabelPoder = new JLabel();
        jLabelPontuação = new JLabel();
        jLabelPontos = new JLabel();
        jLabelRecorde = new JLabel();
        jLabelRecordeMax = new JLabel();
        jLabelEscudoDeForça = new JLabel();
        jProgressBarEscudoDeForça = new JProgressBar();
        jMenuBar1 = new JMenuBar();
        jMenuJogo = new JMenu();
        jMenuItemNovo = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItemCancelarJogo = new JMenuItem();
        jSeparator4 = new JSeparator();
        jMenuItemComoJogar = new JMenuItem();
        jSeparator2 = new JSeparator();
        jMenuItemSair = new JMenuItem();
        jMenuSobre = new JMenu();
        jMenuItemProjeto = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuItemAutores = new JMenuItem();

        // Closing the window ends the JVM, the same result as the Sair item.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("IMPÉRIO2D DARK VERSION - Brandt's Revenge");
        // A fixed-size frame keeps both panels at the pixel sizes set below.
        setResizable(false);

        jPanelTela.setBackground(new Color(255, 255, 255));
        jPanelTela.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        // 750 by 288 includes the 1-pixel line border on each side, which is why the inner gaps in
        // the layout below are 748 and 286.
        jPanelTela.setPreferredSize(new Dimension(750, 288));

        GroupLayout jPanelTelaLayout = new GroupLayout(jPanelTela);
        jPanelTela.setLayout(jPanelTelaLayout);
        // The only content is an empty stretchable gap, so the panel has no child components and
        // anything shown in it is drawn by Tela itself.
        jPanelTelaLayout.setHorizontalGroup(
            jPanelTelaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 748, Short.MAX_VALUE)
        );
        jPanelTelaLayout.setVerticalGroup(
            jPanelTelaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 286, Short.MAX_VALUE)
        );

        jPanelInfo.setBackground(new Color(255, 255, 255));
        jPanelInfo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // This 104-pixel height does not take effect, because the frame's vertical layout pins the
        // panel at 58 pixels.
        jPanelInfo.setPreferredSize(new Dimension(750, 104));

        // Vida and Poder keep the default 0 to 100 range and start full; with string painting on,
        // the bar prints its percentage, so 100 shows as 100%.
        jProgressBarVida.setValue(100);
        jProgressBarVida.setMinimumSize(new Dimension(100, 5));
        jProgressBarVida.setPreferredSize(new Dimension(100, 5));
        jProgressBarVida.setStringPainted(true);
        // The hover listeners on the three bars forward to handlers whose bodies are empty.
        jProgressBarVida.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent evt)
            {
                jProgressBarVidaMouseEntered(evt);
            }
        });

        jLabelVida.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelVida.setText("Vida");

        jProgressBarPoder.setToolTipText("Poder");
        jProgressBarPoder.setValue(100);
        jProgressBarPoder.setStringPainted(true);
        jProgressBarPoder.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent evt)
            {
                jProgressBarPoderMouseEntered(evt);
            }
        });

        jLabelPoder.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelPoder.setText("Poder");

        jLabelPontuação.setText("Pontuação:");

        jLabelPontos.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelPontos.setText("0");

        jLabelRecorde.setText("Recorde:");

        jLabelRecordeMax.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelRecordeMax.setText("0");

        jLabelEscudoDeForça.setText("Escudo de Força:");

        // The shield bar runs from 0 to 500 and starts at the default 0; its painted text is the
        // value over 500, so 250 shows as 50%.
        jProgressBarEscudoDeForça.setMaximum(500);
        jProgressBarEscudoDeForça.setMinimumSize(new Dimension(100, 5));
        jProgressBarEscudoDeForça.setPreferredSize(new Dimension(100, 5));
        jProgressBarEscudoDeForça.setStringPainted(true);
        jProgressBarEscudoDeForça.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent evt)
            {
                jProgressBarEscudoDeForçaMouseEntered(evt);
            }
        });

        // Horizontally: the Vida and Poder labels share a right-aligned column, their bars the
        // next column, then the shield label and bar, then a gap of at least 271 pixels that takes
        // the spare width, so the score and record pairs sit against the right edge.
        GroupLayout jPanelInfoLayout = new GroupLayout(jPanelInfo);
        jPanelInfo.setLayout(jPanelInfoLayout);
        jPanelInfoLayout.setHorizontalGroup(
            jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelPoder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelVida, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jProgressBarPoder, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jProgressBarVida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(42, 42, 42)
                .addComponent(jLabelEscudoDeForça)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jProgressBarEscudoDeForça, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 271, Short.MAX_VALUE)
                .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanelInfoLayout.createSequentialGroup()
                        .addComponent(jLabelPontuação)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelPontos, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelInfoLayout.createSequentialGroup()
                        .addComponent(jLabelRecorde)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabelRecordeMax)))
                        .addContainerGap())
        );
        // Vertically there are two rows: Vida, shield and record share the top row on a common
        // baseline, and Poder and score share the bottom row. The bars are set to 15 pixels high,
        // overriding their 5-pixel preferred size, and the stretchable gap between the rows takes
        // up whatever remains of the fixed 58 pixels.
        jPanelInfoLayout.setVerticalGroup(
            jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jProgressBarVida, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelRecorde)
                        .addComponent(jLabelRecordeMax)
                        .addComponent(jLabelEscudoDeForça)
                        .addComponent(jProgressBarEscudoDeForça, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabelVida))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelInfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jProgressBarPoder, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelPontos)
                        .addComponent(jLabelPontuação))
                        .addComponent(jLabelPoder))
                        .addContainerGap())
        );

        jMenuJogo.setText("Jogo");
        jMenuJogo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuJogoActionPerformed(evt);
            }
        });

        jMenuItemNovo.setText("Novo jogo");
        jMenuItemNovo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItemNovoActionPerformed(evt);
            }
        });
        
        jMenuJogo.add(jMenuItemNovo);
        jMenuJogo.add(jSeparator1);

        jMenuItemCancelarJogo.setText("Cancelar jogo");
        // Starts disabled. The two game handlers flip Novo jogo and Cancelar jogo together, so
        // exactly one of them is enabled at any time.
        jMenuItemCancelarJogo.setEnabled(false);
        jMenuItemCancelarJogo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItemCancelarJogoActionPerformed(evt);
            }
        });
        
        jMenuJogo.add(jMenuItemCancelarJogo);
        jMenuJogo.add(jSeparator4);

        jMenuItemComoJogar.setText("Como jogar");
        jMenuItemComoJogar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItemComoJogarActionPerformed(evt);
            }
        });
        
        jMenuJogo.add(jMenuItemComoJogar);
        jMenuJogo.add(jSeparator2);

        jMenuItemSair.setText("Sair");
        jMenuItemSair.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItemSairActionPerformed(evt);
            }
        });
        
        jMenuJogo.add(jMenuItemSair);
        
        jMenuBar1.add(jMenuJogo);

        jMenuSobre.setText("Sobre");
        jMenuSobre.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuSobreActionPerformed(evt);
            }
        });

        jMenuItemProjeto.setText("Projeto");
        jMenuItemProjeto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItemProjetoActionPerformed(evt);
            }
        });
        
        jMenuSobre.add(jMenuItemProjeto);
        jMenuSobre.add(jSeparator3);

        jMenuItemAutores.setText("Autores");
        jMenuItemAutores.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItemAutoresActionPerformed(evt);
            }
        });
        
        jMenuSobre.add(jMenuItemAutores);
        
        jMenuBar1.add(jMenuSobre);

        setJMenuBar(jMenuBar1);

        // The content pane stacks the info panel above the game panel, each at its own preferred
        // width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelInfo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanelTela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(jPanelInfo, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanelTela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        // Sizes the frame from these preferred sizes plus the menu bar and window decorations; the
        // constructor centres the window only after this.
        pack();
    }

    private void jMenuItemSairActionPerformed(ActionEvent evt)
    {
        // Ends the JVM at once with status 0, taking any open dialogs or running timers with it.
        System.exit(0);
    }

    private void jMenuItemNovoActionPerformed(ActionEvent evt)
    {
        // rootPaneCheckingEnabled is JFrame's inherited boolean field, passed as the dialog's
        // second argument. The check below can only see a choice if setVisible blocks until the
        // dialog closes, as Swing does for a modal dialog.
        escolhaDePersonagem escolha = new escolhaDePersonagem(this, rootPaneCheckingEnabled);
        escolha.setVisible(true);
        
        // personagemEscolhido is not cleared here, so a name left over from an earlier game also
        // passes this test. When it is empty, nothing changes and Novo jogo stays enabled.
        if(!personagemEscolhido.equals(""))
        {
            ((Tela)jPanelTela).inicial = true;
            ((Tela)jPanelTela).jogoAtivo = true;
            // Score, Poder and Vida go back to their starting values before the repaint, so Tela's
            // next paint sees a fresh game; the shield bar and the record label keep their current
            // values.
            jLabelPontos.setText("0");
            jProgressBarPoder.setValue(100);
            jProgressBarVida.setValue(100);
            jPanelTela.repaint();
            jMenuItemNovo.setEnabled(false);
            jMenuItemCancelarJogo.setEnabled(true);
        }
    }

    private void jMenuJogoActionPerformed(ActionEvent evt)
    {

    }

    private void jProgressBarPoderMouseEntered(MouseEvent evt)
    {
         
    }

    private void jProgressBarVidaMouseEntered(MouseEvent evt)
    {
        
    }

    private void jMenuSobreActionPerformed(ActionEvent evt)
    {
        
    }

    private void jMenuItemAutoresActionPerformed(ActionEvent evt)
    {
        // Each About-style dialog is created anew on every click, with this frame as its owner.
        Sobre sobre = new Sobre(this, rootPaneCheckingEnabled);
        sobre.setVisible(true);
    }

    private void jMenuItemComoJogarActionPerformed(ActionEvent evt)
    {
        ComoJogar regras = new ComoJogar(this, rootPaneCheckingEnabled);
        regras.setVisible(true);
    }

    private void jMenuItemProjetoActionPerformed(ActionEvent evt)
    {
        Projeto projeto = new Projeto(this, rootPaneCheckingEnabled);
        projeto.setVisible(true);
    }

    /**
     * Undoes Novo jogo: both Tela flags go false, and the score, Poder and Vida return to their
     * starting values before Tela's prepararNovoJogo runs. The menu items then swap back so Novo
     * jogo can be chosen again. As in Novo jogo, the shield bar is not reset.
     */
    private void jMenuItemCancelarJogoActionPerformed(ActionEvent evt)
    {
        ((Tela)jPanelTela).inicial = false;
        ((Tela)jPanelTela).jogoAtivo = false;
        jLabelPontos.setText("0");
        jProgressBarPoder.setValue(100);
        jProgressBarVida.setValue(100);
        ((Tela) jPanelTela).prepararNovoJogo();
        jMenuItemNovo.setEnabled(true);
        jMenuItemCancelarJogo.setEnabled(false);
    }

    private void jProgressBarEscudoDeForçaMouseEntered(MouseEvent evt)
    {
        
    }

    public static void main(String args[])
    {
        // invokeLater builds and shows the frame on the Swing event dispatch thread, where Swing
        // expects its components to be created and used.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new Jogo().setVisible(true);
            }
        });
    }
}
