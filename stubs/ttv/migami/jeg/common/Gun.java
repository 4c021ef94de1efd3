// Stand-in.
package ttv.migami.jeg.common;

public record Gun(Reloads reloads) {
    public Reloads getReloads() { return reloads; }

    public record Reloads(int maxAmmo) {
        public int getMaxAmmo() { return maxAmmo; }
    }
}
