/*
 * Holds one record of account-style fields tied to an order, all through plain get/set pairs. It
 * is Serializable and has no transient fields, so every field, gameUserPwd included, is written
 * when an instance is serialized.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

public class FictitiousModel implements Serializable {
  /**
   * An int, unlike the String id below, so it defaults to 0 when unset; JavaBean naming exposes it
   * as orderID.
   */
  private int orderID;
  private String id;
  private String phoneNumber;
  private String accounts;
  private String gameUserPwd;
  private String gameArea;
  private String gameService;
  /**
   * Kept as free text; nothing here limits its values.
   */
  private String fictitiousType;

  public int getOrderID() {
    return orderID;
  }

  public void setOrderID(int orderID) {
    this.orderID = orderID;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getAccounts() {
    return accounts;
  }

  public void setAccounts(String accounts) {
    this.accounts = accounts;
  }

  public String getGameUserPwd() {
    return gameUserPwd;
  }

  public void setGameUserPwd(String gameUserPwd) {
    this.gameUserPwd = gameUserPwd;
  }

  public String getGameArea() {
    return gameArea;
  }

  public void setGameArea(String gameArea) {
    this.gameArea = gameArea;
  }

  public String getGameService() {
    return gameService;
  }

  public void setGameService(String gameService) {
    this.gameService = gameService;
  }

  public String getFictitiousType() {
    return fictitiousType;
  }

  public void setFictitiousType(String fictitiousType) {
    this.fictitiousType = fictitiousType;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
