package interfaces;

/** Poder do Escudo de Força: deixa o personagem invencível por um tempo */
public interface EscudoDeForca {

    /**
     * The new state comes as one flag, so the same method both turns the shield on and turns it
     * off.
     */
    void ativarEscudoDeForca(boolean ativarEscudoDeForca);
}
