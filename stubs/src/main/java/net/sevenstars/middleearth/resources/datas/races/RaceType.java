/* Stand-in for the middle-earth mod's RaceType: the races a player can belong to. */
package net.sevenstars.middleearth.resources.datas.races;

public enum RaceType {
    HUMAN, DWARF, HOBBIT, ELF, ORC, URUK, GOBLIN, SNAGA
}
