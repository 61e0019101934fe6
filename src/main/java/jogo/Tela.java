/*
 * A Swing panel that runs a side-scrolling shooter, driven by a 10 ms Swing timer. On each tick,
 * actionPerformed moves the player and its shots, checks collisions and asks for a repaint. paint
 * then draws everything, and also moves enemy and boss shots, spawns new shots at random, runs the
 * force-shield countdown and applies the bomb. The panel shares state with the owning Jogo through
 * that object's public widgets: the score lives as the text of a label, and life and power live as
 * progress bar values. Setting inicial while jogoAtivo is true makes the next paint start a round.
 * When life hits zero, jogoAtivo turns false and paint shows the end of the game.
 */
package jogo;

import abstrata.Jogador;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.Timer;

import objetos.CanhaoDePlasma;
import objetos.Chefao;
import objetos.Duke;
import objetos.Inimigo;
import objetos.Puffy;
import objetos.Tux;

public class Tela extends JPanel implements ActionListener {
	
	/**
	 * Fires every 10 ms on the Swing event thread and calls actionPerformed. It starts in the
	 * constructor, before any player exists, which is why actionPerformed checks the player for
	 * null.
	 */
	private Timer timer; 
	private Random r;
	/**
	 * jogoAtivo false switches paint to the end-of-game branch. inicial true makes the next paint
	 * call novaRodada, and paint clears it right after so the round starts once.
	 */
	public boolean jogoAtivo, inicial; 
	private Jogo pai;
	
	private Jogador personagemPrincipal;
	/**
	 * Gates boss drawing and boss collision checks. It is set whenever a boss is added and only
	 * cleared by prepararNovoJogo, so it stays true after the bosses are destroyed.
	 */
	private boolean ativarChefao; 
	public ArrayList<Inimigo> inimigos; 
	public ArrayList<Chefao> chefoes; 
	public CanhaoDePlasma canhaodeplasma; 
	/**
	 * Size of an enemy batch, always 1 to 4 once assigned.
	 */
	private int quantidadeInimigos; 
	
	/**
	 * Speed given to each new enemy and boss. It rises by one whenever a score that is a multiple
	 * of 6 is checked.
	 */
	private int velocidadeInimigo = 1; 
	
	/**
	 * tempoDoJogo cycles 0..99, one step per paint. A shot spawns when it equals a fresh
	 * nextInt(100), so each check has about a 1 in 100 chance.
	 */
	private int tempoDoJogo;
	private int tempoDoChefao;
	/**
	 * Frames counted while the shield is on, in the range 0..499, mirrored on the shield progress
	 * bar.
	 */
	private int duracaoEscudoForca = 0; 
	
	/**
	 * Cap on live shots per enemy. It starts at 2 and grows together with enemy speed.
	 */
	private int quantidadeDeTirosInimigo=2; 
	
	public Tela(Jogo p) {
		this.pai = p;
		
		this.tempoDoJogo = 0;
		this.tempoDoChefao = 0;
		
		r = new Random();
		
		this.jogoAtivo = true;
		this.inicial = false;
		
		// The panel must be focusable or key events never reach this listener.
		this.addKeyListener(new TratadorEventoTeclado());
		this.setFocusable(true);
		
		this.setBackground(Color.black);
		this.setDoubleBuffered(true);
		
		this.timer = new Timer(10, this);
		this.timer.start();
		
		// The timer is already running when these lists are created, but its ticks do nothing
		// until a player exists.
		this.inimigos = new ArrayList<Inimigo>();
		this.chefoes = new ArrayList<Chefao>();
		
		this.ativarChefao = false;
		
		
	} // construtor public Tela () 
	
	/**
	 * Builds the player named by pai.personagemEscolhido at the left edge, at mid-height, then
	 * spawns the first batch. If the name matches none of the three, the previous player is kept,
	 * or the player stays null.
	 */
	public void novaRodada(){
		
		int px = 10, py = this.getHeight()/2;
		
		if (pai.personagemEscolhido.equals("tux")) {
			this.personagemPrincipal = new Tux("/imagens/tux.png", this, px, py, pai);
		} else if(pai.personagemEscolhido.equals("duke")) {
			this.personagemPrincipal = new Duke("/imagens/duke.png", this, px, py, pai);
		} else if(pai.personagemEscolhido.equals("puffy")) {
			this.personagemPrincipal = new Puffy("/imagens/puffy.png", this, px, py, pai);
		}	
		// nextInt(5) gives 0..4, and 0 is bumped to 1, so a batch has 1..4 enemies, with 1 twice
		// as likely as the others.
		this.quantidadeInimigos = r.nextInt(5);
		if (quantidadeInimigos == 0) quantidadeInimigos++;
		
		// criarInimigos also reads the current score, so a round started on a milestone score can
		// raise difficulty or add a boss.
		this.criarInimigos(quantidadeInimigos);
		
		this.duracaoEscudoForca = 0;
		
		
	} // fim do metodo novaRodada()

	@Override
	public void paint(Graphics g) {

		super.paint(g);
		
		Graphics2D g2d = (Graphics2D) g;

		if (this.jogoAtivo) {
			
			// Starting the round inside paint means getHeight already reflects the laid-out panel
			// when the player's y is computed.
			if (inicial){
				novaRodada();
				inicial = false;
			}
			
			if (this.personagemPrincipal != null) {
				
				this.tempoDoJogo = (tempoDoJogo + 1) % 100;
				this.tempoDoChefao = (tempoDoChefao + 1) % 100;
				
				g2d.drawImage(this.personagemPrincipal.getImagem(),
						this.personagemPrincipal.getX(),
						this.personagemPrincipal.getY(), this);
			
				ArrayList<CanhaoDePlasma> cp = this.personagemPrincipal
						.obterCanhao();
				for (CanhaoDePlasma c : cp)
					g2d.drawImage(c.getImagem(), c.getX(), c.getY(), this);
			
				if (this.ativarChefao) {
					ArrayList<CanhaoDePlasma> vetorRemoverTiroChefao = new ArrayList<CanhaoDePlasma>();
					for (Chefao boss : this.chefoes) {
						
						g2d.drawImage(boss.getImagem(), boss.getX(), boss.getY(), this);
					
						// Each of the three boss cannons holds at most 9 shots. A new shot starts
						// half a boss width left of the boss, 10 pixels above its middle, at boss
						// speed + 2. Its image is picked from fourier1..fourier9 by disparo, which
						// is 1..9.
						if (boss.canhaoChefao1.size() < 9)
							if (this.tempoDoJogo == r.nextInt(100)) {
								int disparo = r.nextInt(9) + 1;
								boss.canhaoChefao1.add(new CanhaoDePlasma("/imagens/fourier" + disparo +".png",
												this, boss.getX() - boss.getLargura() / 2,
												(boss.getY() + boss.getAltura() / 2) - 10,
												boss.velocidadeChefao + 2));
							}
						
						if (boss.canhaoChefao2.size() < 9)
							if (this.tempoDoJogo == r.nextInt(100)) {
								int disparo = r.nextInt(9) + 1;
								boss.canhaoChefao2.add(new CanhaoDePlasma("/imagens/fourier" + disparo +".png",
												this, boss.getX() - boss.getLargura() / 2,
												(boss.getY() + boss.getAltura() / 2) - 10,
												boss.velocidadeChefao + 2));
							}
						
						if (boss.canhaoChefao3.size() < 9)
							if (this.tempoDoJogo == r.nextInt(100)) {
								int disparo = r.nextInt(9) + 1;
								boss.canhaoChefao3.add(new CanhaoDePlasma("/imagens/fourier" + disparo +".png",
												this, boss.getX() - boss.getLargura() / 2,
												(boss.getY() + boss.getAltura() / 2) - 10,
												boss.velocidadeChefao + 2));
							}
						
						// Shots in the first cannon move like enemy shots, while the second and
						// third use dispararCanhaoChefao with true and false. Shots that are no
						// longer visible are only collected here, because removing from a list
						// inside its for-each loop throws ConcurrentModificationException.
						for (CanhaoDePlasma cC : boss.canhaoChefao1) {
							g2d.drawImage(cC.getImagem(), cC.getX(), cC.getY(), this);
							if (cC.visibilidadeTiro())
								cC.dispararCanhaoDePlasma(false);
							else
								vetorRemoverTiroChefao.add(cC);
						}
						
						for (CanhaoDePlasma cC : boss.canhaoChefao2) {
							g2d.drawImage(cC.getImagem(), cC.getX(), cC.getY(), this);
							if (cC.visibilidadeTiro())
								cC.dispararCanhaoChefao(true);
							else
								vetorRemoverTiroChefao.add(cC);
						}
						
						for (CanhaoDePlasma cC : boss.canhaoChefao3) {
							g2d.drawImage(cC.getImagem(), cC.getX(), cC.getY(), this);
							if (cC.visibilidadeTiro())
								cC.dispararCanhaoChefao(false);
							else
								vetorRemoverTiroChefao.add(cC);
						}
						
						boss.movimentarChefao();
						
						// One shared list of spent shots is removed from all three cannons.
						// Removing a shot a list does not hold leaves that list unchanged.
						for (CanhaoDePlasma cC : vetorRemoverTiroChefao)
							boss.canhaoChefao1.remove(cC);
						
						for (CanhaoDePlasma cC : vetorRemoverTiroChefao)
							boss.canhaoChefao2.remove(cC);
						
						for (CanhaoDePlasma cC : vetorRemoverTiroChefao)
							boss.canhaoChefao3.remove(cC);
					} // for (Chefao boss : this.chefoes)
				} // if (this.ativarChefao)
				
				// Each enemy fires, up to quantidadeDeTirosInimigo shots at a time, from one enemy
				// width left of itself and 5 pixels above its middle, at its own speed + 2.
				// Enemies move here in paint, not in the timer tick.
				for (Inimigo ini : this.inimigos) {
					ArrayList<CanhaoDePlasma> vetorRemoverTiroInimigo = new ArrayList<CanhaoDePlasma>();
					g2d.drawImage(ini.getImagem(), ini.getX(), ini.getY(), this);
					if (ini.canhaoInimigo.size() < this.quantidadeDeTirosInimigo)
						if (this.tempoDoJogo == r.nextInt(100)) 
							ini.canhaoInimigo.add(new CanhaoDePlasma("/imagens/plasmai.png",
											this, ini.getX() - ini.getLargura(),
											(ini.getY() + ini.getAltura() / 2) - 5,
											ini.velocidadeInimigo + 2));
					for (CanhaoDePlasma cI : ini.canhaoInimigo) {
						g2d.drawImage(cI.getImagem(), cI.getX(), cI.getY(), this);
						if (cI.visibilidadeTiro())
							cI.dispararCanhaoDePlasma(false);
						else
							vetorRemoverTiroInimigo.add(cI);
					}
					
					ini.movimentarInimigo();
					
					for (CanhaoDePlasma cI : vetorRemoverTiroInimigo)
						ini.canhaoInimigo.remove(cI);
				} // for (Inimigo ini : this.inimigos)
				
				// While the shield is on, the counter climbs 1, 2, … 499. On reaching 499 it
				// resets, invincibility ends and Duke or Puffy get their normal image back. Tux
				// keeps its current image. So the shield lasts 499 repaints.
				if (this.personagemPrincipal.obterInvencibilidade()) {
					this.duracaoEscudoForca = (this.duracaoEscudoForca + 1) % 500;
					
					pai.jProgressBarEscudoDeForça.setValue(this.duracaoEscudoForca);
					if (this.duracaoEscudoForca == 499){
						this.duracaoEscudoForca = 0;
						pai.jProgressBarEscudoDeForça.setValue(0);
						
						this.personagemPrincipal.setInvencibilidade(false);
						
						if (this.personagemPrincipal instanceof Duke)
							this.personagemPrincipal.alterarImagem("/imagens/duke.png");
						if (this.personagemPrincipal instanceof Puffy)
							this.personagemPrincipal.alterarImagem("/imagens/puffy.png");
					}
								
				} // if (this.personagemPrincipal.obterInvencibilidade())
				
				// The bomb destroys every enemy. Each one adds a point and 5 power, one at a time,
				// so any milestone crossed along the way is applied.
				if (this.personagemPrincipal.obterAtivarBomba()) {
					ArrayList<Inimigo> aniquilarInimigo = new ArrayList<Inimigo>();
					ArrayList<CanhaoDePlasma> aniquilarCanhaoInimigo = new ArrayList<CanhaoDePlasma>();
					
					for (Inimigo aI : this.inimigos) {
						aniquilarInimigo.add(aI); 
						for (CanhaoDePlasma aCI : aI.canhaoInimigo)
							aniquilarCanhaoInimigo.add(aCI);
						int pontos = Integer.parseInt(pai.jLabelPontos.getText());
						pontos++;
						
						pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 5);
						
						// Example: with a score of 5 and two enemies, the scores checked are 6 and
						// 7, so speed and shot cap rise once. On this path a boss appears at
						// multiples of 50, and it uses a different image and x offset from the
						// boss spawned in criarInimigos.
						if ((pontos > 0) && (pontos % 6 == 0)) { 
							this.velocidadeInimigo++;
							this.quantidadeDeTirosInimigo++;
						}
						
						if ((pontos > 0) && (pontos % 20 == 0)) { 
							this.personagemPrincipal.incrementarVelocidadeTiro(1); 
							this.personagemPrincipal.incrementarVelocidadePersonagem(1);
							this.personagemPrincipal.incrementarNumeroDeDisparos(1); 
						}
						
						if ((pontos > 0) && (pontos % 50 == 0)) { 
							this.ativarChefao = true;
							this.chefoes.add(new Chefao("/imagens/chefao.png",
									this, pai.jPanelTela.getWidth() - 195,
									pai.jPanelTela.getHeight() / 4,
									this.velocidadeInimigo));
						}
						
						// The label holds the score. Writing it on each pass lets the next pass
						// parse the new value.
						pai.jLabelPontos.setText("" + pontos);
					} // for (Inimigo aI : this.inimigos)
					
					// Removal waits until after the loop, which was still iterating over inimigos.
					for (Inimigo aI : aniquilarInimigo) {
						for (CanhaoDePlasma aCI : aniquilarCanhaoInimigo)
							aI.canhaoInimigo.remove(aCI);
						this.inimigos.remove(aI);
					}
					
					// Clearing the flag makes the bomb act on a single repaint.
					this.personagemPrincipal.ativarBombaAniquiladora(false);
					
					// criarInimigos checks the score milestones again. A bomb that ends on a
					// multiple of 6 therefore raises speed twice: once in the loop and once here.
					this.quantidadeInimigos = r.nextInt(5);
					if (quantidadeInimigos == 0) quantidadeInimigos++;
					
					this.criarInimigos(quantidadeInimigos);
				} // if (this.personagemPrincipal.obterAtivarBomba())
				
				// Flushes pending drawing to the screen, which keeps animation smooth on some
				// platforms.
				Toolkit.getDefaultToolkit().sync();
				g.dispose();
			} // if (this.personagemPrincipal != null)
			
		} else {
			
			// The end screen needs life exactly 0. Every collision handler clamps life to 0, so it
			// cannot stop below zero.
			if (pai.jProgressBarVida.getValue() == 0){
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

				Font small = new Font("Helvetica", Font.BOLD, 14);
				FontMetrics metr = this.getFontMetrics(small);

				g2d.setColor(Color.black);
				g2d.setFont(small);
				String msg = "Fim de Jogo!";
				g2d.drawString(msg, (this.getWidth() - metr.stringWidth(msg)) / 2, this.getHeight() / 2);
				
				// This branch runs on every repaint while the game is over. The reset and the
				// record update repeat each time but leave the same result, since the record only
				// changes when the score is strictly greater.
				prepararNovoJogo();
				
				pai.jMenuItemNovo.setEnabled(true);
				pai.jMenuItemCancelarJogo.setEnabled(false);

				
				int recorde = Integer.parseInt(pai.jLabelRecordeMax.getText());
				int pontos = Integer.parseInt(pai.jLabelPontos.getText());
				if (pontos > recorde)
					pai.jLabelRecordeMax.setText("" + pontos);
			} 
			
		} 
		
	} // fim do metodo paint(Graphics g)
	
	/**
	 * Restores the starting difficulty and empties the enemy and boss lists together with their
	 * shots. It collects items first and removes them afterwards, so no list changes while it is
	 * iterated. The player and the shield counter are not reset here; novaRodada resets the
	 * shield.
	 */
	public void prepararNovoJogo(){
		this.velocidadeInimigo = 1;
		
		this.ativarChefao = false; 
		
		this.quantidadeDeTirosInimigo=2;
		
		ArrayList<Inimigo> aniquilarInimigo = new ArrayList<Inimigo>();
		ArrayList<CanhaoDePlasma> aniquilarCanhaoInimigo = new ArrayList<CanhaoDePlasma>();
		
		for (Inimigo aI : this.inimigos) {
			aniquilarInimigo.add(aI); 
			for (CanhaoDePlasma aCI : aI.canhaoInimigo)
				aniquilarCanhaoInimigo.add(aCI);
		}
		
		for (Inimigo aI : aniquilarInimigo) {
			for (CanhaoDePlasma aCI : aniquilarCanhaoInimigo)
				aI.canhaoInimigo.remove(aCI);
			this.inimigos.remove(aI);
		}
		
		ArrayList<Chefao> aniquilarChefao = new ArrayList<Chefao>();
		ArrayList<CanhaoDePlasma> aniquilarCanhaoChefao1 = new ArrayList<CanhaoDePlasma>();
		ArrayList<CanhaoDePlasma> aniquilarCanhaoChefao2 = new ArrayList<CanhaoDePlasma>();
		ArrayList<CanhaoDePlasma> aniquilarCanhaoChefao3 = new ArrayList<CanhaoDePlasma>();
		
		for (Chefao aC : this.chefoes) {
			aniquilarChefao.add(aC);
			for (CanhaoDePlasma aCC : aC.canhaoChefao1)
				aniquilarCanhaoChefao1.add(aCC);
			for (CanhaoDePlasma aCC : aC.canhaoChefao2)
				aniquilarCanhaoChefao2.add(aCC);
			for (CanhaoDePlasma aCC : aC.canhaoChefao3)
				aniquilarCanhaoChefao3.add(aCC);
		}
		
		for (Chefao aC : aniquilarChefao) {
			for (CanhaoDePlasma aCC : aniquilarCanhaoChefao1)
				aC.canhaoChefao1.remove(aCC);
			this.chefoes.remove(aC);
		}
		
		for (Chefao aC : aniquilarChefao) {
			for (CanhaoDePlasma aCC : aniquilarCanhaoChefao2)
				aC.canhaoChefao1.remove(aCC);
			this.chefoes.remove(aC);
		}
		
		for (Chefao aC : aniquilarChefao) {
			for (CanhaoDePlasma aCC : aniquilarCanhaoChefao3)
				aC.canhaoChefao1.remove(aCC);
			this.chefoes.remove(aC);
		}
		
	} // fim do metodo prepararNovoJogo()

	/**
	 * Each tick moves the player and advances its visible shots, drops spent ones, checks
	 * collisions against the new positions and then schedules a repaint. No player means no
	 * movement and no repaint.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		if (this.personagemPrincipal != null) {
			this.personagemPrincipal.mover();
			
			ArrayList<CanhaoDePlasma> cp = this.personagemPrincipal.obterCanhao();
			
			ArrayList<CanhaoDePlasma> tiroDescartado = new ArrayList<CanhaoDePlasma>();
			
			for (CanhaoDePlasma c : cp)
				if (c.visibilidadeTiro())
					c.dispararCanhaoDePlasma(true);
				else
					tiroDescartado.add(c);
				
			for (CanhaoDePlasma c : tiroDescartado) 
				cp.remove(c);
			
			verificaColisoes();
			
			repaint();
			
		} // if (this.personagemPrincipal != null)
		
	} // fim do metodo actionPerformed()

	/**
	 * Applies score milestones before spawning. A multiple of 6 raises enemy speed and shot cap, a
	 * multiple of 20 upgrades the player's shot speed, movement and shot count, and a multiple of
	 * 10 adds a boss. Example: score 60 triggers all three, and score 0 triggers none. A milestone
	 * is applied again on every call while the score stays on that value.
	 */
	public void criarInimigos(int quantidade) {
		
		int pontos = Integer.parseInt(pai.jLabelPontos.getText());
		if ((pontos > 0) && (pontos % 6 == 0)) {
			this.velocidadeInimigo++;
			this.quantidadeDeTirosInimigo++;
		}
		
		if ((pontos > 0) && (pontos % 20 == 0)) {
			
			// personagemPrincipal must already exist, because it is dereferenced whenever the
			// score is a multiple of 20.
			this.personagemPrincipal.incrementarVelocidadeTiro(1);
			
			this.personagemPrincipal.incrementarVelocidadePersonagem(1);
			
			this.personagemPrincipal.incrementarNumeroDeDisparos(1);
		}

		if ((pontos > 0) && (pontos % 10 == 0)) {
			this.ativarChefao = true;
			this.chefoes.add(new Chefao("/imagens/chefao0.png", this, pai.jPanelTela.getWidth() - 133, pai.jPanelTela.getHeight() / 4, this.velocidadeInimigo));
		}
		
		// New enemies enter at the right edge of the game panel, at a random height from
		// posicaoVertical.
		for (int i = 0; i < quantidade; i++) {
			this.inimigos.add(new Inimigo("/imagens/joaninha.png", this,
					pai.jPanelTela.getWidth(), this.posicaoVertical(), this.velocidadeInimigo));
		} // for (int i = 0; i < quantidade; i++)
		
	} // fim do metodo criarInimigos(int quantidade)
	
	/**
	 * Runs in a fixed order: boss shots against the player, then boss bodies, enemy bodies, enemy
	 * shots, and finally player shots against enemies and bosses. Each phase records its hits and
	 * removes them after its loop.
	 */
	private void verificaColisoes() {
		
		Rectangle rJogadorPrincipal = this.personagemPrincipal.getLimites();
		
		if (this.ativarChefao) {
			ArrayList<CanhaoDePlasma> tiroChefao1 = new ArrayList<CanhaoDePlasma>();
			ArrayList<CanhaoDePlasma> tiroChefao2 = new ArrayList<CanhaoDePlasma>();
			ArrayList<CanhaoDePlasma> tiroChefao3 = new ArrayList<CanhaoDePlasma>();
			for (Chefao tirochefao : this.chefoes) {
				for (CanhaoDePlasma cC : tirochefao.canhaoChefao1) {
					Rectangle rcC = new Rectangle(cC.getLimites());
					if (rcC.intersects(rJogadorPrincipal)) {
						colisaoCanhaoChefaoXJogador();
						tiroChefao1.add(cC);
					} // if (rcC.intersects(rJogadorPrincipal))
				} // for (CanhaoDePlasma cC : tirochefao.canhaoChefao1)
				
				for (CanhaoDePlasma ci : tiroChefao1)
					tirochefao.canhaoChefao1.remove(ci);
				
				for (CanhaoDePlasma cC : tirochefao.canhaoChefao2) {
					Rectangle rcC = new Rectangle(cC.getLimites());
					if (rcC.intersects(rJogadorPrincipal)) {
						colisaoCanhaoChefaoXJogador();
						tiroChefao2.add(cC);
					} // if (rcC.intersects(rJogadorPrincipal))
				} // for (CanhaoDePlasma cC : tirochefao.canhaoChefao2)
				
				for (CanhaoDePlasma ci : tiroChefao2)
					tirochefao.canhaoChefao2.remove(ci);

				for (CanhaoDePlasma cC : tirochefao.canhaoChefao3) {
					Rectangle rcC = new Rectangle(cC.getLimites());
					if (rcC.intersects(rJogadorPrincipal)) {
						colisaoCanhaoChefaoXJogador();
						tiroChefao3.add(cC);
					} // if (rcC.intersects(rJogadorPrincipal))
				} // for (CanhaoDePlasma cC : tirochefao.canhaoChefao3)
				
				for (CanhaoDePlasma ci : tiroChefao3)
					tirochefao.canhaoChefao3.remove(ci);
				
			} // for (Chefao tirochefao : this.chefoes)
			
			// A boss is never removed on contact, so touching one costs 50 life on every tick the
			// two overlap.
			for (Chefao colisaoChefao : this.chefoes) {
				Rectangle rChefao = new Rectangle(colisaoChefao.getLimites());
				if (rChefao.intersects(rJogadorPrincipal))
					colisaoJogadorXChefao();
			} // for (Chefao colisaoChefao : this.chefoes)
			
		} // if (this.ativarChefao)
		
		ArrayList<Inimigo> colidiram = new ArrayList<Inimigo>();
		for (Inimigo ini : this.inimigos) {
			Rectangle rInimigo = new Rectangle(ini.getLimites());
			if (rJogadorPrincipal.intersects(rInimigo)) {
				colisaoJogadorXInimigo();
				colidiram.add(ini);
			}
		} // for (Inimigo ini : this.inimigos)
		
		// The replacement count is 5 minus the enemies left (0 becomes 1), passed through nextInt,
		// and again 0 becomes 1. Example: 2 left gives 3, then nextInt(3) gives 0..2, so 1 or 2
		// enemies spawn. Each collided enemy triggers its own batch.
		for (Inimigo i : colidiram) {
			this.inimigos.remove(i);
			int totalInimigos = 5 - this.inimigos.size();
			if (totalInimigos == 0) totalInimigos++;
			totalInimigos = r.nextInt(totalInimigos);
			if (totalInimigos == 0) totalInimigos++;
			this.criarInimigos(totalInimigos);
		}

		ArrayList<CanhaoDePlasma> tiroInimigo = new ArrayList<CanhaoDePlasma>();
		
		for (Inimigo ini : this.inimigos) {
			for (CanhaoDePlasma cI : ini.canhaoInimigo) {
				Rectangle rcI = new Rectangle(cI.getLimites());
				if (rcI.intersects(rJogadorPrincipal)) {
					colisaoCanhaoInimigoXJogador();
					tiroInimigo.add(cI);
				} // if (rcI.intersects(rJogadorPrincipal))
			} // for (CanhaoDePlasma cI : ini.canhaoInimigo)
			
			for (CanhaoDePlasma ci : tiroInimigo)
				ini.canhaoInimigo.remove(ci);
			
		} // for (Inimigo ini : this.inimigos)
		
		ArrayList<CanhaoDePlasma> tiroDescartado = new ArrayList<CanhaoDePlasma>();
		ArrayList<Inimigo> inimigo = new ArrayList<Inimigo>();
		ArrayList<Chefao> chefao = new ArrayList<Chefao>();
		// A shot that overlaps several targets damages each of them, and all its hits are applied
		// before any removal.
		for (CanhaoDePlasma cJ : this.personagemPrincipal.obterCanhao()) {
			Rectangle rCj = new Rectangle(cJ.getLimites());
			for (Inimigo ini : this.inimigos) {
				Rectangle rInimigo = new Rectangle(ini.getLimites());
				if (rCj.intersects(rInimigo)) {
					tiroDescartado.add(cJ);
					ini.vidaInimigo = ini.obterVidaInimigo()
							- cJ.obterDanoCanhaoDePlasma();
					inimigo.add(ini);
				} // if (rCj.intersects(rInimigo))
			} // for (Inimigo ini : this.inimigos)
			
			for (Chefao chef : this.chefoes) {
				Rectangle rChefao = new Rectangle(chef.getLimites());
				if(rChefao.intersects(rCj)){
					tiroDescartado.add(cJ);
					chef.vidaChefao = chef.obterVidaChefao() - cJ.obterDanoCanhaoDePlasma();
					chefao.add(chef);
				} // if(rChefao.intersects(rCj))
			} // fim do foreach -- for (Chefao chef : this.chefoes)
			
		} // for (CanhaoDePlasma cJ : this.personagemPrincipal.obterCanhao())
		
		for (CanhaoDePlasma c : tiroDescartado)
			this.personagemPrincipal.vetorCanhaoDePlasma.remove(c);

		// Only enemies hit this tick whose life fell to 0 or below are killed. Each kill gives a
		// point and 5 power and then spawns a replacement batch the same way as a contact does.
		for (Inimigo ini : inimigo)
			if (ini.vidaInimigo <= 0) {
				int pontos = Integer.parseInt(pai.jLabelPontos.getText());
				pontos++;
				pai.jLabelPontos.setText("" + pontos);
				
				pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 5);
				
				this.inimigos.remove(ini);
				int totalInimigos = 5 - this.inimigos.size();
				if (totalInimigos == 0) totalInimigos++;
				totalInimigos = r.nextInt(totalInimigos);
				if (totalInimigos == 0) totalInimigos++;
				this.criarInimigos(totalInimigos);
			} // if (ini.vidaInimigo <= 0)
		
		// Destroyed bosses are removed without scoring.
		for (Chefao chef : chefao)
			if (chef.vidaChefao <= 0)
				this.chefoes.remove(chef);
	} // private void verificaColisoes()

	/**
	 * Contact with an enemy always adds a point. Without the shield it costs 25 life, and a full
	 * bar of 100 survives three contacts and ends on the fourth. With the shield it adds 5 power
	 * instead.
	 */
	public void colisaoJogadorXInimigo() {
		int pontos = Integer.parseInt(pai.jLabelPontos.getText());
		pontos++;
		if (!this.personagemPrincipal.obterInvencibilidade()){
			pai.jProgressBarVida.setValue(pai.jProgressBarVida.getValue() - 25);
			pai.jLabelPontos.setText("" + pontos);
			
			// Clamping to 0 keeps paint's exact-zero check for the end of the game reachable.
			if (pai.jProgressBarVida.getValue() <= 0)	{
				pai.jProgressBarVida.setValue(0);
				this.jogoAtivo = false;
			}
			
		} else {
			pai.jLabelPontos.setText("" + pontos);
			
			pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 5);
		} // if (!this.personagemPrincipal.obterInvencibilidade())
		
	} //  fim public void colisaoJogadorXInimigo()

	/**
	 * Without the shield, contact with a boss removes 50 life. Reaching 0 or below sets the bar to
	 * 0 and ends the game.
	 */
	public void colisaoJogadorXChefao() {
		if (!this.personagemPrincipal.obterInvencibilidade()){
			int vida = pai.jProgressBarVida.getValue();
			vida = vida - 50;
			if(vida <= 0){
				pai.jProgressBarVida.setValue(0);
				this.jogoAtivo = false;
			}
			else
				pai.jProgressBarVida.setValue(vida);
			
		} 
	} // fim public void colisaoJogadorXChefao()
	
	/**
	 * Each boss shot that reaches an unshielded player removes 20 life. Example: at 30 life one
	 * shot leaves 10, and the next takes it to -10, which is stored as 0 and ends the game.
	 */
	public void colisaoCanhaoChefaoXJogador(){
		if (!this.personagemPrincipal.obterInvencibilidade()){
			int vida = pai.jProgressBarVida.getValue();
			vida = vida - 20;
			if(vida <= 0){
				pai.jProgressBarVida.setValue(0);
				this.jogoAtivo = false;
			}
			else
				pai.jProgressBarVida.setValue(vida);
		}
	} // fim do metodo public void colisaoCanhaoChefaoXJogador()

	/**
	 * Each enemy shot that reaches an unshielded player removes 10 life, with the same clamp to 0
	 * and end of the game.
	 */
	public void colisaoCanhaoInimigoXJogador(){
		if (!this.personagemPrincipal.obterInvencibilidade()){
			int vida = pai.jProgressBarVida.getValue();
			vida = vida - 10;
			if(vida <= 0){
				pai.jProgressBarVida.setValue(0);
				this.jogoAtivo = false;
			}
			else
				pai.jProgressBarVida.setValue(vida);
		}
	} // fim do metodo public void colisaoCanhaoInimigoXJogador()
	
	/**
	 * Picks a height from 0 to panel height - 1, capped at 264. The game panel needs a positive
	 * height, because Random.nextInt rejects a bound of 0.
	 */
	public int posicaoVertical() {
		int vertical = r.nextInt(pai.jPanelTela.getHeight());
		if (vertical > 264) vertical = 264;
		return vertical;
	} // public int posicaoVertical()
	
	/**
	 * Sends key presses and releases to the player. Keys are ignored until the first round creates
	 * one.
	 */
	private class TratadorEventoTeclado extends KeyAdapter {
		@Override
		public void keyReleased(KeyEvent e) {
			if (personagemPrincipal != null)
				personagemPrincipal.teclaSolta(e);
		} // fim public void keyReleased(KeyEvent e)
		
		@Override
		public void keyPressed(KeyEvent e) {
			if(personagemPrincipal != null)
				personagemPrincipal.teclaPressionada(e);
		} // fim public void keyPressed(KeyEvent e)
	} // fim private class TratadorEventoTeclado extends KeyAdapter
	
	 
}
