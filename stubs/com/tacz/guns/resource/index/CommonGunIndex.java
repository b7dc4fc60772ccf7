// Stand-in for TACZ: a gun's index (its type); not the real code.
package com.tacz.guns.resource.index;
public record CommonGunIndex(String type) { public String getType() { return type; } }
