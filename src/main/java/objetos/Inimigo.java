package objetos;

import abstrata.Personagem;

import java.util.ArrayList;
import java.util.Random;

import javax.swing.JPanel;

/** Classe do inimigo (joaninha) */
public class Inimigo extends Personagem {

    private Random r = new Random();
    //Salva vida do inimigo
    public int vidaInimigo = 10;
    //Velocidade do inimigo
    public int velocidadeInimigo;
    public ArrayList<CanhaoDePlasma> canhaoInimigo = new ArrayList<CanhaoDePlasma>();

    public Inimigo(String nomeImagem, JPanel tela, int x, int y, int velocidade) {
        super(nomeImagem, tela, x, y);
        this.velocidadeInimigo = velocidade;
    }

    public int obterVidaInimigo() {
        return this.vidaInimigo;
    }

    /**
     * Movimenta o inimigo para a esquerda. Quando sai da tela pela esquerda ele volta pela direita, numa nova altura
     */
    public void movimentarInimigo() {
        this.x -= velocidadeInimigo;
        if (this.x + this.getLargura() < 0) {
            this.x = this.tela.getWidth();
            this.setY(r.nextInt(this.tela.getHeight() - this.getAltura()));
        }
    }
}
