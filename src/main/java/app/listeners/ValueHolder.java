package app.listeners;

/**
 Holds a fixed code and label together with a mutable int value.
 */	

public final class ValueHolder
{
    public final int code;
    public final String label;
    public int value;

    /**
     * Only value can change after construction; code and label are fixed.
     */
    public ValueHolder(int n, String label, int value) {
        this.code = n;
        this.label = label;
        this.value = value;
    }
}
