package objetos;

import abstrata.Personagem;

import java.util.ArrayList;
import java.util.Random;

import javax.swing.JPanel;

/** Classe do Chefão */
public class Chefao extends Personagem {

    private Random r = new Random();
    //Salva vida do chefão
    public int vidaChefao = 500;
    private boolean visivel = true;
    //Velocidade do chefão
    public int velocidadeChefao;
    public ArrayList<CanhaoDePlasma> canhaoChefao1 = new ArrayList<CanhaoDePlasma>();
    public ArrayList<CanhaoDePlasma> canhaoChefao2 = new ArrayList<CanhaoDePlasma>();
    public ArrayList<CanhaoDePlasma> canhaoChefao3 = new ArrayList<CanhaoDePlasma>();


    public Chefao(String nomeImagem, JPanel tela, int x, int y, int velocidade) {
        super(nomeImagem, tela, x, y);
        this.velocidadeChefao = velocidade;
    }

    public int obterVidaChefao() {
        return this.vidaChefao;
    }

    /**
     * Método responsável por movimentar o chefão, controlando a randomização dos movimentos (Total de pixels que ele pode variar e se ele vai aumentar ou diminuir seus pixels)
     */
    public void movimentarChefao() {
        int posicaoY = r.nextInt(3);
        boolean increY = r.nextBoolean();
        if (increY) { //Se boolean for true o chefão vai para baixo
            if (this.getY() + this.getAltura() + posicaoY < this.tela.getHeight()) { //Se a imagem do Chefao não estrapolar a altura do jogo o incremento pode acontecer
                this.incrementaY(posicaoY);
            } else { //Se não ele seta o Y do chefão na borda inferior do jogo
                this.setY(this.tela.getHeight() - this.getAltura());
            }
        } else { //Se boolean for false o chefão vai para cima
            if (this.getY() - posicaoY > 0) {
                this.incrementaY(posicaoY * -1);
            } else {
                this.setY(0);
            }
        }
    }
}
