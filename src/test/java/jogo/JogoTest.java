/*
 * Drives the game through its real Swing window. Before each test, abrir launches Jogo.main and
 * keeps the frame and its Tela panel in fields that every helper uses. Each step then runs on the
 * event thread through naTela. In a step, tiques calls the panel's actionPerformed to advance the
 * game, pintar paints onto an offscreen image to run the logic done at draw time, and tecla sends
 * key events to the panel. Tests that need a player call iniciar first, and fechar stops the round
 * and disposes every window after each test.
 */
package jogo;

import static org.junit.Assert.*;

import abstrata.Jogador;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import objetos.CanhaoDePlasma;
import objetos.Chefao;
import objetos.Duke;
import objetos.Inimigo;
import objetos.Puffy;
import objetos.Tux;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Um teste por tarefa do jogo e as regras em que elas se apoiam; cada passo roda na thread do Swing, entre dois ticks do Timer */
public class JogoTest
{
    /**
     * Expected both as the frame title and inside the Projeto and Autores dialogs.
     */
    private static final String TITULO = "IMPÉRIO2D DARK VERSION - Brandt's Revenge";
    /**
     * Offscreen target for pintar, reused by every paint, so no visible drawing is needed to run
     * paint-time logic.
     */
    private final BufferedImage quadro = new BufferedImage(750, 288, BufferedImage.TYPE_INT_RGB);
    private Jogo jogo;
    private Tela tela;

    @Before
    public void abrir() throws Throwable
    {
        // The frame appears asynchronously after main returns, so the next line polls for it.
        Jogo.main(new String[0]);
        jogo = esperarJanela(Jogo.class);
        tela = (Tela) jogo.jPanelTela;
    }

    @After
    public void fechar() throws Throwable
    {
        // The round is stopped and reset on the event thread before every window, dialogs
        // included, is disposed, so nothing shown by this test is still showing when the next
        // test's esperarJanela polls.
        naTela(() -> {
            tela.jogoAtivo = false;
            tela.prepararNovoJogo();
            for (Window janela : Window.getWindows())
                janela.dispose();
        });
    }

    @Test
    public void inicioAbreAJanelaVazia() throws Throwable
    {
        naTela(() -> {
            assertEquals(TITULO, jogo.getTitle());
            assertEquals(100, jogo.jProgressBarVida.getValue());
            assertEquals(100, jogo.jProgressBarPoder.getValue());
            assertEquals(0, jogo.jProgressBarEscudoDeForça.getValue());
            assertEquals("0", jogo.jLabelPontos.getText());
            assertEquals("0", jogo.jLabelRecordeMax.getText());
            assertNull(jogador());
            assertTrue(tela.inimigos.isEmpty());
            assertFalse(item("Cancelar jogo").isEnabled());
            for (String nome : new String[] {"Novo jogo", "Como jogar", "Sair", "Projeto", "Autores"})
                assertTrue(nome, item(nome).isEnabled());
        });
    }

    @Test
    public void novoJogoComecaComOPersonagemEscolhido() throws Throwable
    {
        // The click is queued with invokeLater rather than run through naTela so this thread stays
        // free to poll for the chooser; if that dialog is modal, invokeAndWait would not return
        // until it closed.
        SwingUtilities.invokeLater(() -> item("Novo jogo").doClick());
        escolhaDePersonagem escolha = esperarJanela(escolhaDePersonagem.class);
        // Closing the chooser without picking must leave the choice empty, create no player and
        // keep Novo jogo enabled.
        naTela(() -> escolha.dispatchEvent(new WindowEvent(escolha, WindowEvent.WINDOW_CLOSING)));
        naTela(() -> {
            assertEquals("", jogo.personagemEscolhido);
            assertNull(jogador());
            assertTrue(item("Novo jogo").isEnabled());
        });
        iniciar("Puffy");
        naTela(() -> {
            assertEquals("puffy", jogo.personagemEscolhido);
            assertTrue(jogador() instanceof Puffy);
            assertEquals(10, jogador().getX());
            // A new round starts with one to four enemies, all beyond x 600.
            assertTrue(tela.inimigos.size() >= 1 && tela.inimigos.size() <= 4);
            for (Inimigo ini : tela.inimigos)
                assertTrue(ini.getX() > 600);
            assertFalse(item("Novo jogo").isEnabled());
            assertTrue(item("Cancelar jogo").isEnabled());
        });
    }

    @Test
    public void setasMovemDentroDaTelaECDispara() throws Throwable
    {
        iniciar("Tux");
        naTela(() -> {
            // Enemies are removed so no collision or enemy shot changes the player during the
            // movement checks.
            tela.inimigos.clear();
            Jogador j = jogador();
            int x = j.getX();
            // Two ticks with the right arrow held move x by 2, and one more tick after release
            // adds nothing, so the player moves 1 pixel per tick at zero points.
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
            tiques(2);
            tecla(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
            tiques(1);
            assertEquals(x + 2, j.getX());
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
            // Holding up and left for 300 ticks drives past both edges; Personagem.mover clamps
            // with Math.max(0, ...), so from x 1 a step of -1 gives 0 and every later step stays
            // at 0.
            tiques(300);
            assertEquals(0, j.getX());
            assertEquals(0, j.getY());
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
            // Going down and right, the upper bound in mover is panel width minus image width, so
            // the player stops flush with the right and bottom edges.
            tiques(800);
            assertEquals(tela.getWidth() - j.getLargura(), j.getX());
            assertEquals(tela.getHeight() - j.getAltura(), j.getY());

            // Seven presses must leave only five shots, the expected cap at zero points.
            for (int i = 0; i < 7; i++)
                tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_C);
            assertEquals(5, j.obterCanhao().size());
            CanhaoDePlasma tiro = j.obterCanhao().get(0);
            int xTiro = tiro.getX();
            tiques(1);
            assertEquals(xTiro + 3, tiro.getX());
            // After 300 ticks at 3 pixels each the shot has left the panel and must have been
            // removed.
            tiques(300);
            assertTrue(j.obterCanhao().isEmpty());
        });
    }

    @Test
    public void inimigosAtiramVoltamEMorrendoPontuam() throws Throwable
    {
        iniciar("Duke");
        naTela(() -> {
            Inimigo ini = tela.inimigos.get(0);
            // retainAll keeps only the first enemy, so the other enemies cannot interfere.
            tela.inimigos.retainAll(List.of(ini));
            int x = ini.getX();
            // Each call subtracts velocidadeInimigo from x; once x plus the image width drops
            // below 0, x jumps to the panel width. With speed 1 and width 40 that happens when x
            // reaches -41. The loop stops at that jump, or after 2000 calls.
            for (int i = 0; i < 2000 && ini.getX() <= x; i++)
                ini.movimentarInimigo();
            assertEquals(tela.getWidth(), ini.getX());
            // The new y comes from nextInt(height minus image height), at most height minus image
            // height minus 1, so the enemy fits fully inside vertically.
            assertTrue(ini.getY() >= 0 && ini.getY() + ini.getAltura() <= tela.getHeight());

            // Enemy shots are expected to appear from paint calls; the loop is bounded so a shot
            // that never appears fails on the next lines instead of hanging.
            for (int i = 0; i < 5000 && visivel(ini.canhaoInimigo) == null; i++)
                pintar();
            CanhaoDePlasma tiro = visivel(ini.canhaoInimigo);
            int xTiro = tiro.getX();
            // One more paint must move the enemy shot to the left.
            pintar();
            assertTrue(tiro.getX() < xTiro);

            // Old shots are cleared so they cannot hit the player, and the enemy is moved back in
            // from the right edge before being shot at.
            ini.canhaoInimigo.clear();
            for (int i = 0; i < 100; i++)
                ini.movimentarInimigo();
            // The player is put on the enemy's row so the player's shot can hit it.
            jogador().setY(ini.getY());
            ini.vidaInimigo = 100;
            disparar();
            // From 100 life, one hit must take away between 1 and 10.
            assertTrue(ini.vidaInimigo >= 90 && ini.vidaInimigo <= 99);
            assertTrue(tela.inimigos.contains(ini));
            // Killing the enemy must add 1 point and 5 power (50 becomes 55) and leave a new enemy
            // in the list.
            jogo.jProgressBarPoder.setValue(50);
            ini.vidaInimigo = 1;
            disparar();
            assertFalse(tela.inimigos.contains(ini));
            assertFalse(tela.inimigos.isEmpty());
            assertEquals("1", jogo.jLabelPontos.getText());
            assertEquals(55, jogo.jProgressBarPoder.getValue());
        });
    }

    @Test
    public void dificuldadeCresceComOsPontos() throws Throwable
    {
        iniciar("Tux");
        naTela(() -> {
            tela.inimigos.clear();
            // At 6 points a newly created enemy must move 2 pixels per call.
            jogo.jLabelPontos.setText("6");
            tela.criarInimigos(1);
            assertEquals(2, tela.inimigos.get(0).velocidadeInimigo);

            tela.inimigos.clear();
            // At 20 points the shot cap must rise to 6 (eight presses leave six), shots must move
            // 4 pixels per tick and the player 2.
            jogo.jLabelPontos.setText("20");
            tela.criarInimigos(0);
            Jogador j = jogador();
            for (int i = 0; i < 8; i++)
                tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_C);
            assertEquals(6, j.obterCanhao().size());
            int xTiro = j.obterCanhao().get(0).getX();
            int x = j.getX();
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
            tiques(1);
            assertEquals(xTiro + 4, j.obterCanhao().get(0).getX());
            assertEquals(x + 2, j.getX());
        });
    }

    @Test
    public void chefaoAtiraComTresCanhoesEMorreSemVida() throws Throwable
    {
        iniciar("Duke");
        naTela(() -> {
            tela.inimigos.clear();
            // At 10 points criarInimigos must add a boss at panel width minus 133.
            jogo.jLabelPontos.setText("10");
            tela.criarInimigos(0);
            Chefao chefe = tela.chefoes.get(0);
            assertEquals(tela.getWidth() - 133, chefe.getX());
            // Paints until each of the three boss cannons has a visible shot, checking on every
            // frame that the boss stays inside the panel vertically; bounded at 20000 paints.
            for (int i = 0; i < 20000 && (visivel(chefe.canhaoChefao1) == null
                    || visivel(chefe.canhaoChefao2) == null || visivel(chefe.canhaoChefao3) == null); i++) {
                pintar();
                assertTrue(chefe.getY() >= 0 && chefe.getY() + chefe.getAltura() <= tela.getHeight());
            }
            CanhaoDePlasma[] tiros = {visivel(chefe.canhaoChefao1), visivel(chefe.canhaoChefao2), visivel(chefe.canhaoChefao3)};
            int[] y = {tiros[0].getY(), tiros[1].getY(), tiros[2].getY()};
            // After one more paint, cannon 1 must fire straight, cannon 2 upward and cannon 3
            // downward.
            pintar();
            assertEquals(y[0], tiros[0].getY());
            assertTrue(tiros[1].getY() < y[1]);
            assertTrue(tiros[2].getY() > y[2]);

            chefe.canhaoChefao1.clear();
            chefe.canhaoChefao2.clear();
            chefe.canhaoChefao3.clear();
            // With all boss shots cleared, the player on the boss's row and 1 boss life, one shot
            // must kill the boss and empty the list.
            jogador().setY(chefe.getY());
            chefe.vidaChefao = 1;
            disparar();
            assertTrue(tela.chefoes.isEmpty());
        });
    }

    @Test
    public void danosNaVida() throws Throwable
    {
        iniciar("Duke");
        naTela(() -> {
            tela.inimigos.clear();
            Jogador j = jogador();
            // An enemy placed on the player collides on the first tick, expected to cost 25 life
            // (100 to 75) yet score 1 point and replace the enemy.
            Inimigo ini = new Inimigo("/imagens/joaninha.png", tela, j.getX(), j.getY(), 1);
            tela.inimigos.add(ini);
            tiques(1);
            assertEquals(75, jogo.jProgressBarVida.getValue());
            assertEquals("1", jogo.jLabelPontos.getText());
            assertFalse(tela.inimigos.contains(ini));
            assertFalse(tela.inimigos.isEmpty());

            ini = tela.inimigos.get(0);
            tela.inimigos.retainAll(List.of(ini));
            // An enemy shot placed on the player must cost 10 life (75 to 65) and be removed.
            ini.canhaoInimigo.add(new CanhaoDePlasma("/imagens/plasmai.png", tela, j.getX(), j.getY(), 3));
            tiques(1);
            assertEquals(65, jogo.jProgressBarVida.getValue());
            assertTrue(ini.canhaoInimigo.isEmpty());

            tela.inimigos.clear();
            jogo.jLabelPontos.setText("10");
            tela.criarInimigos(0);
            Chefao chefe = tela.chefoes.get(0);
            // A boss shot must cost 20 life (65 to 45).
            chefe.canhaoChefao2.add(new CanhaoDePlasma("/imagens/fourier1.png", tela, j.getX(), j.getY(), 3));
            tiques(1);
            assertEquals(45, jogo.jProgressBarVida.getValue());

            jogo.jProgressBarVida.setValue(100);
            chefe.setY(j.getY());
            // Touching the boss must cost 50 life (100 to 50); the player walks right on the
            // boss's row, bounded at 1000 ticks.
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
            for (int i = 0; i < 1000 && !j.getLimites().intersects(chefe.getLimites()); i++)
                tiques(1);
            assertEquals(50, jogo.jProgressBarVida.getValue());

            tecla(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
            // While invincible, the same contact must cost nothing.
            j.setInvencibilidade(true);
            tiques(1);
            assertEquals(50, jogo.jProgressBarVida.getValue());
        });
    }

    @Test
    public void escudoDeForcaDuraAte499() throws Throwable
    {
        iniciar("Duke");
        naTela(() -> {
            tela.inimigos.clear();
            Jogador j = jogador();
            // E must turn on the shield right away, cost 50 of 100 power and swap Duke's image.
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_E);
            assertTrue(j.obterInvencibilidade());
            assertEquals(50, jogo.jProgressBarPoder.getValue());
            assertSame(imagem("dukeescudo"), j.getImagem());
            // The shield bar counts paints: after 498 it reads 498 and the shield holds; the 499th
            // paint must end it, zero the bar and restore the normal image.
            for (int i = 0; i < 498; i++)
                pintar();
            assertEquals(498, jogo.jProgressBarEscudoDeForça.getValue());
            assertTrue(j.obterInvencibilidade());
            pintar();
            assertFalse(j.obterInvencibilidade());
            assertEquals(0, jogo.jProgressBarEscudoDeForça.getValue());
            assertSame(imagem("duke"), j.getImagem());
        });
    }

    @Test
    public void poderesTemCustoELimite() throws Throwable
    {
        naTela(() -> {
            // These players are built apart from the panel, so poderes calls their key handler
            // directly.
            Jogador puffy = new Puffy("/imagens/puffy.png", tela, 10, 10, jogo);
            Jogador tux = new Tux("/imagens/tux.png", tela, 10, 10, jogo);
            Jogador duke = new Duke("/imagens/duke.png", tela, 10, 10, jogo);

            // The shield needs 50 power: at 49 nothing happens, Tux's E does nothing even at full
            // power, and Puffy at exactly 50 spends it all.
            poderes(puffy, 100, 49, KeyEvent.VK_E, 100, 49);
            assertFalse(puffy.obterInvencibilidade());
            poderes(tux, 100, 100, KeyEvent.VK_E, 100, 100);
            assertFalse(tux.obterInvencibilidade());
            poderes(puffy, 100, 50, KeyEvent.VK_E, 100, 0);
            assertSame(imagem("puffyescudo"), puffy.getImagem());

            // R turns power into life up to 100: Duke at 30 life and 100 power ends at 100 and 30,
            // and Tux at 80 and 10 uses all 10 to reach 90. No power, full life, or Puffy changes
            // nothing.
            poderes(duke, 30, 100, KeyEvent.VK_R, 100, 30);
            poderes(tux, 80, 10, KeyEvent.VK_R, 90, 0);
            poderes(duke, 80, 0, KeyEvent.VK_R, 80, 0);
            poderes(duke, 100, 40, KeyEvent.VK_R, 100, 40);
            poderes(puffy, 50, 50, KeyEvent.VK_R, 50, 50);

            // The bomb needs full power: 99 does nothing, Duke has no bomb, and Puffy at 100
            // spends it all and raises the bomb flag.
            poderes(puffy, 100, 99, KeyEvent.VK_B, 100, 99);
            poderes(duke, 100, 100, KeyEvent.VK_B, 100, 100);
            assertFalse(puffy.obterAtivarBomba() || duke.obterAtivarBomba());
            poderes(puffy, 100, 100, KeyEvent.VK_B, 100, 0);
            assertTrue(puffy.obterAtivarBomba());
        });
    }

    @Test
    public void bombaAniquiladoraDestroiTodosOsInimigos() throws Throwable
    {
        iniciar("Tux");
        naTela(() -> {
            // The list is copied because the bomb must replace the panel's enemies; each enemy
            // gets a live shot to check that shots die with their owners.
            List<Inimigo> antes = new ArrayList<Inimigo>(tela.inimigos);
            for (Inimigo ini : antes)
                ini.canhaoInimigo.add(new CanhaoDePlasma("/imagens/plasmai.png", tela, 700, 0, 3));
            jogo.jLabelPontos.setText("49");
            // The bomb must spend all power at once; its effect is expected on the next paint.
            tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_B);
            assertEquals(0, jogo.jProgressBarPoder.getValue());
            pintar();
            for (Inimigo ini : antes) {
                assertFalse(tela.inimigos.contains(ini));
                assertTrue(ini.canhaoInimigo.isEmpty());
            }
            assertFalse(tela.inimigos.isEmpty());
            // Each destroyed enemy is expected to add 1 point and 5 power; from 49 the score
            // passes 50, and a boss must then stand at panel width minus 195.
            assertEquals("" + (49 + antes.size()), jogo.jLabelPontos.getText());
            assertEquals(5 * antes.size(), jogo.jProgressBarPoder.getValue());
            assertEquals(tela.getWidth() - 195, tela.chefoes.get(0).getX());
        });
    }

    @Test
    public void fimDeJogoGuardaORecordeSoQuandoBatido() throws Throwable
    {
        iniciar("Duke");
        // Losing with 3 points must save 3 as the record, clear enemies and bosses and restore the
        // menus.
        perderComPontos("3");
        naTela(() -> {
            assertTrue(tela.inimigos.isEmpty() && tela.chefoes.isEmpty());
            assertEquals("3", jogo.jLabelRecordeMax.getText());
            assertTrue(item("Novo jogo").isEnabled());
            assertFalse(item("Cancelar jogo").isEnabled());
        });
        // A new round after a loss must start with the chosen player and full life.
        iniciar("Tux");
        naTela(() -> {
            assertTrue(tela.jogoAtivo);
            assertTrue(jogador() instanceof Tux);
            assertEquals(100, jogo.jProgressBarVida.getValue());
        });
        // A lower score of 2 must leave the record at 3.
        perderComPontos("2");
        naTela(() -> assertEquals("3", jogo.jLabelRecordeMax.getText()));
    }

    @Test
    public void cancelarJogoLimpaTudo() throws Throwable
    {
        iniciar("Puffy");
        naTela(() -> {
            // Cancelling must reset points, life and power and clear the board, whatever their
            // values.
            jogo.jLabelPontos.setText("7");
            jogo.jProgressBarVida.setValue(40);
            jogo.jProgressBarPoder.setValue(20);
            item("Cancelar jogo").doClick();
            assertFalse(tela.jogoAtivo);
            assertTrue(tela.inimigos.isEmpty() && tela.chefoes.isEmpty());
            assertEquals("0", jogo.jLabelPontos.getText());
            assertEquals(100, jogo.jProgressBarVida.getValue());
            assertEquals(100, jogo.jProgressBarPoder.getValue());
            assertTrue(item("Novo jogo").isEnabled());
            assertFalse(item("Cancelar jogo").isEnabled());
        });
    }

    @Test
    public void comoJogarMostraTeclasEPoderes() throws Throwable
    {
        // The dialog's first label is expected to hold the help text with every key and power.
        String texto = abrirEFechar("Como jogar", ComoJogar.class);
        for (String parte : new String[] {"Setas", "C: dispara", "Revitalizador (Duke e Tux)",
                "Escudo de Força (Duke e Puffy)", "Bomba Aniquiladora (Puffy e Tux)", "Perde Vida", "chefão"})
            assertTrue(parte, texto.contains(parte));
    }

    @Test
    public void projetoEAutoresMostramONomeDoJogo() throws Throwable
    {
        assertTrue(abrirEFechar("Projeto", Projeto.class).contains(TITULO));
        assertTrue(abrirEFechar("Autores", Sobre.class).contains(TITULO));
    }

    @Test
    public void sairEncerraOPrograma() throws Throwable
    {
        naTela(() -> {
            assertTrue(item("Sair").isEnabled());
            // Sair is not clicked; EXIT_ON_CLOSE makes the frame end the JVM on close, which would
            // also end the test run.
            assertEquals(JFrame.EXIT_ON_CLOSE, jogo.getDefaultCloseOperation());
        });
    }

    //Ajusta vida e poder, aperta a tecla e confere vida e poder depois
    private void poderes(Jogador j, int vida, int poder, int tecla, int vidaDepois, int poderDepois)
    {
        // Runs inside a step already on the event thread; the key goes straight to
        // teclaPressionada, so it works for players not attached to the panel.
        jogo.jProgressBarVida.setValue(vida);
        jogo.jProgressBarPoder.setValue(poder);
        j.teclaPressionada(new KeyEvent(tela, KeyEvent.KEY_PRESSED, 0, 0, tecla, KeyEvent.CHAR_UNDEFINED));
        assertEquals(vidaDepois, jogo.jProgressBarVida.getValue());
        assertEquals(poderDepois, jogo.jProgressBarPoder.getValue());
    }

    private void perderComPontos(String pontos) throws Throwable
    {
        naTela(() -> {
            Jogador j = jogador();
            jogo.jLabelPontos.setText(pontos);
            // With 10 life, an enemy shot on the player (10 damage) must end the round on the next
            // tick, and the paint that follows is where the callers expect the record and board
            // reset.
            jogo.jProgressBarVida.setValue(10);
            tela.inimigos.get(0).canhaoInimigo.add(new CanhaoDePlasma("/imagens/plasmai.png", tela, j.getX(), j.getY(), 3));
            tiques(1);
            assertFalse(tela.jogoAtivo);
            pintar();
        });
    }

    private void iniciar(String personagem) throws Throwable
    {
        SwingUtilities.invokeLater(() -> item("Novo jogo").doClick());
        escolhaDePersonagem escolha = esperarJanela(escolhaDePersonagem.class);
        // The character button is found by its label text and clicked.
        naTela(() -> componentes(escolha, AbstractButton.class, personagem).get(0).doClick());
        //A rodada começa no próximo paint; se ele ainda não veio, pinta agora
        naTela(() -> {
            assertFalse(escolha.isShowing());
            // tela.inicial still true means the first paint has not come yet.
            if (tela.inicial)
                pintar();
        });
    }

    private String abrirEFechar(String menu, Class<? extends Window> tipo) throws Throwable
    {
        SwingUtilities.invokeLater(() -> item(menu).doClick());
        Window janela = esperarJanela(tipo);
        // A one-element array carries the text out of the lambda, since captured locals must be
        // effectively final.
        String[] texto = new String[1];
        naTela(() -> {
            texto[0] = componentes(janela, JLabel.class, null).get(0).getText();
            componentes(janela, AbstractButton.class, "Fechar").get(0).doClick();
            assertFalse(janela.isShowing());
        });
        return texto[0];
    }

    //Dispara o canhão do jogador e deixa o tiro correr até sumir
    private void disparar()
    {
        tecla(KeyEvent.KEY_PRESSED, KeyEvent.VK_C);
        // Ticks until the player's shot list is empty, meaning the shot hit or left, bounded at
        // 400 ticks.
        for (int i = 0; i < 400 && !jogador().obterCanhao().isEmpty(); i++)
            tiques(1);
    }

    private void tiques(int n)
    {
        // Each call runs one game step on the calling thread, so the count of steps is exact.
        for (int i = 0; i < n; i++)
            tela.actionPerformed(null);
    }

    private void pintar()
    {
        tela.paint(quadro.createGraphics());
    }

    private void tecla(int tipo, int codigo)
    {
        // dispatchEvent delivers the key synchronously, so its effect is visible on the next line.
        tela.dispatchEvent(new KeyEvent(tela, tipo, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
    }

    private static CanhaoDePlasma visivel(List<CanhaoDePlasma> tiros)
    {
        // Returns the first visible shot, or null if none is.
        for (CanhaoDePlasma tiro : tiros)
            if (tiro.visibilidadeTiro())
                return tiro;
        return null;
    }

    private Image imagem(String nome)
    {
        // ImageIcon loads through the Toolkit's image cache, so the same path yields the same
        // Image, which the assertSame checks rely on.
        return new ImageIcon(getClass().getResource("/imagens/" + nome + ".png")).getImage();
    }

    private Jogador jogador()
    {
        try {
            // The player field is private, so it is read by reflection; it is null before any
            // round starts.
            Field campo = Tela.class.getDeclaredField("personagemPrincipal");
            campo.setAccessible(true);
            return (Jogador) campo.get(tela);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private JMenuItem item(String texto)
    {
        // Items live in each menu's popup, not directly under the menu bar, so each popup is
        // searched; null if no item matches.
        for (int m = 0; m < jogo.getJMenuBar().getMenuCount(); m++) {
            List<JMenuItem> itens = componentes(jogo.getJMenuBar().getMenu(m).getPopupMenu(), JMenuItem.class, texto);
            if (!itens.isEmpty())
                return itens.get(0);
        }
        return null;
    }

    //Componentes do tipo pedido dentro do container (com o texto pedido, se não for null)
    private static <T extends Component> List<T> componentes(Container pai, Class<T> tipo, String texto)
    {
        List<T> achados = new ArrayList<T>();
        for (Component c : pai.getComponents()) {
            // The cast to AbstractButton only runs when a text is given, so labels can be searched
            // with a null text.
            if (tipo.isInstance(c) && (texto == null || texto.equals(((AbstractButton) c).getText())))
                achados.add(tipo.cast(c));
            if (c instanceof Container)
                achados.addAll(componentes((Container) c, tipo, texto));
        }
        return achados;
    }

    //Espera (até 60 s) a janela do tipo pedido aparecer na tela
    private static <T extends Window> T esperarJanela(Class<T> tipo) throws Throwable
    {
        // Polls every 20 ms for up to 3000 tries, about 60 seconds, off the event thread so the
        // window can appear.
        for (int i = 0; i < 3000; i++) {
            for (Window janela : Window.getWindows())
                if (tipo.isInstance(janela) && janela.isShowing())
                    return tipo.cast(janela);
            Thread.sleep(20);
        }
        throw new AssertionError("a janela " + tipo.getSimpleName() + " não abriu");
    }

    private static void naTela(Runnable passo) throws Throwable
    {
        try {
            SwingUtilities.invokeAndWait(passo);
        } catch (InvocationTargetException e) {
            // Rethrows the step's own failure so JUnit reports the original assertion.
            throw e.getCause();
        }
    }
}
