package com.lordera.qichechaoren.user.vipcard.entity;

/**
 * What the user has gathered towards the VIP rights (a count against a target).
 */
public class UserGather {
}
