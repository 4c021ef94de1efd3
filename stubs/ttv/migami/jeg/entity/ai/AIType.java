// Stand-in.
package ttv.migami.jeg.entity.ai;

public enum AIType { TACTICAL }
