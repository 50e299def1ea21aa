package app.listeners;

/**
 * Listener dedicado para logar o resultado da verificação de início da compra.
 */
public final class StartVerificationLogger implements Runnable {
    public final boolean verified;

    public StartVerificationLogger(boolean verified) {
        this.verified = verified;
    }

    @Override
    public final void run() {
        // Writes to standard output only. The flag is fixed at construction and is not read again
        // at run time.
        System.out.println("debug MainAc - compraHelper.startVerification: " + this.verified);
    }
}
