package app.listeners;

import java.util.Stack;

public final class BoundedStack extends Stack {

    public final int maxSize;

    public BoundedStack() {
        maxSize = 200;
    }

    /**
     * Adiciona o item, descartando os mais antigos ao atingir o limite
     */
    @Override
    public final Object push(final Object object) {
        // Index 0 is the oldest item. After a push the size never exceeds 200.
        while (size() >= maxSize) {
            remove(0);
        }
        return super.push(object);
    }


}
