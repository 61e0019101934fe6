package interfaces;

/** Poder do Escudo de Força: deixa o personagem invencível por um tempo */
public interface EscudoDeForue7a {

    void ativarEscudoDeForca(boolean ativarEscudoDeForca);
}
