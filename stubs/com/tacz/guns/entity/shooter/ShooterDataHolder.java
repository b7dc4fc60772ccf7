// Stand-in for TACZ: a shooter's gun state; not the real code.
package com.tacz.guns.entity.shooter;
public class ShooterDataHolder {}
