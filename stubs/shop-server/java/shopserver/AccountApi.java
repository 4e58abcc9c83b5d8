// Stand-in for the shop's HTTP back end: members, login, SMS codes, member centre, user info, settings.
package shopserver;

class AccountApi {

    static void register(ShopServer shop) {
    }
}
