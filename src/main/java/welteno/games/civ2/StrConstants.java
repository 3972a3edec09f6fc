/*
 * Holds user-facing texts as parallel arrays of translations, one array per message, with the int
 * language codes at the top serving as indexes into them. A caller chooses one language code and
 * reads, for example, STR_ALLIANCE[GERMAN], which is element 3, "ALLIANZ". Many entries are
 * fragments meant to be joined: they carry leading or trailing spaces, colons or a line separator
 * so that concatenating them with names, amounts and other entries reads correctly. All state is
 * static and built when the class is first loaded, with STR_NEW_LINE resolved before the arrays
 * that append it.
 */
package welteno.games.civ2;

/**
 * Every member is static, so the class is used through its name alone. The array fields are final
 * references, but their elements can still be assigned; since every caller shares the same arrays,
 * a write such as STR_BUTTON_OK[0] = "Yes" would change that label everywhere for the rest of the
 * run.
 */
public class StrConstants {
    // LANGUAGES
    public static final int ENGLISH = 0;
    /**
     * The codes run from 0 to 5 without gaps and equal the position of each translation inside the
     * arrays below: 0 English, 1 Spanish, 2 Italian, 3 German, 4 French, 5 Polish. Reading an
     * array with a code at or beyond its length throws ArrayIndexOutOfBoundsException, so a new
     * language needs both a new code and a matching extra element in each array read with it.
     */
    public static final int SPANISH = 1;
    public static final int ITALIAN = 2;
    public static final int GERMAN = 3;
    public static final int FRENCH = 4;
    /**
     * POLISH is the highest code, so an array must hold six elements to be read with any of these
     * codes; STR_BUTTON_OK[POLISH] gives "Tak".
     */
    public static final int POLISH = 5;

    /**
     * Read from the JVM system property when the class loads, so it is "\r\n" on Windows and "\n"
     * on Unix-like systems. Because the value comes from a method call, it is not a compile-time
     * constant and is set in textual order with the other statics; the arrays that append it
     * (STR_CREDITS, STR_OFFER, STR_OFFER_YOU) must stay below this line, or they would concatenate
     * null and embed the text "null".
     */
    public static final String STR_NEW_LINE = System.getProperty("line.separator");
    /**
     * Widest of the four map scopes kept in STR_TERRAIN, STR_CITIES, STR_UNITS and this array,
     * each adding to terrain: here both cities and units, so element 4 reads "Terrain & Villes &
     * Unités".
     */
    public static final String[] STR_ALL = {"Terrain & Cities & Units","Terreno, ciudades y unidades","Terreno & Città & Unità","Terrain & Städte & Einheiten","Terrain & Villes & Unités","Tereny & Miasta & Jednostki"};
    /**
     * Upper-case label form of a diplomatic state; STR_PEACE and STR_CEASE_FIRE follow the same
     * form, while each _TEATRY array gives the same state as a noun phrase with an article, for
     * example "An alliance" against "ALLIANCE".
     */
    public static final String[] STR_ALLIANCE = {"ALLIANCE","ALIANZA","ALLEANZA","ALLIANZ","ALLIANCE","PRZYMIERZE"};
    public static final String[] STR_ALLIANCE_TEATRY = {"An alliance","Una alianza","Un'alleanza","Eine Allianz","Une alliance","Przymierze"};
    /**
     * Internal-error texts keep an upper-case token in Latin letters inside every translation, so
     * a report written in any of the six languages still names the same condition.
     */
    public static final String[] STR_ALREADY_TECH_DEMMANDED = {"Internal error: ALREADY_TECH_DEMMADED. Please report this bug","Error interno: ALREADY_TECH_DEMMANDED. Por favor, informa sobre este error","errore interno: ALREADY_TECH_DEMMANDED Prego segnali questo errore","Interner Fehler: ALREADY_TECH_DEMMANDED Bitte melden Sie diesen Fehler","Erreur interne: ALREADY_TECH_DEMMADED. Rapportez cette erreur SVP ","Błąd wewnętrzny: ALREADY_TECH_DEMMANDED. Proszę zgłosić ten błąd"};
    /**
     * Message for an offer that hands the receiving player a tech they already own; the English
     * element is a complete sentence ending in a full stop, so it stands alone rather than being
     * joined.
     */
    public static final String[] STR_ALREADY_TECH_OFFERED = {"The Barter-Maker offers you a tech you already have.","El autor de la oferta te ofrece una tecnologia que ya tienes","Il creatore del’ offerta vi offre una tecnologia che già avete","Der Anbieter bietet Ihnen einen Technologie an, die Sie bereits besitzen","L’auteur de l’offre vous propose une technologie que vous avez déjà.","Oferujący zaproponował ponownie tą samą technologie"};
    /**
     * The first four elements end with a space so a unit name can be appended directly, as in
     * "Unit: " + name.
     */
    public static final String[] STR_A_UNIT = {"Unit: ","Unidad: ","Unit: ","Unit: ","Une unité","Jednostka"};
    /**
     * Padded with a space on both sides so it can sit between two joined values, for example a
     * unit and a place, without the caller adding spacing.
     */
    public static final String[] STR_AT = {" at "," en "," at "," at "," à "," w "};
    /**
     * Label for the automatic map option; a short name in every language, suited to a menu or
     * button.
     */
    public static final String[] STR_AUTO_MAP = {"AutoMap","Mapa automático","Automap","Automap","Carte automatique","Mapa Automatyczna"};
    public static final String[] STR_BAD_DEMMANDER = {"Internal error: BAD DEMMANDER. Please report this bug","Error interno: BAD DEMMANDER. Por favor, informa sobre este error","errore interno: BAD DEMMANDER. Prego segnali questo errore","Interner Fehler: BAD DEMMANDER. Bitte melden Sie diesen Fehler","Erreur interne: BAD DEMMANDER. Rapportez cette erreur SVP ","Błąd wewnętrzny: BAD DEMMANDER. Proszę zgłosić ten błąd"};
    /**
     * Shown for an offer whose game identity differs from the loaded game, meaning the offer was
     * produced for another match.
     */
    public static final String[] STR_BAD_SIGNATURE = {"This offer is not for this game","Esta oferta no es para esta partida","Questa offerta non è per questo gioco","Dieses Angebot ist nicht für dieses Szenario","Cette offre n’est pas pour cette partie","Ta propozycja nie należy do tej gry"};
    public static final String[] STR_BAD_TRIBUTER = {"Internal error: BAD TRIBUTER. Please report this bug","Error interno: BAD TRIBUTER. Por favor, informa sobre este error","errore interno: BAD TRIBUTER. Prego segnali questo errore","Interner Fehler: BAD TRIBUTER. Bitte melden Sie diesen Fehler","Erreur interne: BAD TRIBUTER. Rapportez cette erreur SVP ","Błąd wewnętrzny: BAD TRIBUTER. Proszę zgłosić ten błąd"};
    /**
     * Starts with a space in the first element so it can follow an improvement name: the name plus
     * this text reads "<name> has been sold in all your cities".
     */
    public static final String[] STR_BARRACKS_TO_SELL = {" has been sold in all your cities"," ha sido vendida en todas tus ciudades ", " has been sold in all your cities ", " has been sold in all your cities ", " has been sold in all your cities","Zostało sprzedane w twoich wszystkich miastach"};
    public static final String[] STR_BUTTON_ADD = {"Add","Añadir","Aggiunga","Hinzufügen","Ajouter","Dodaj"};
    public static final String[] STR_BUTTON_CANCEL = {"Cancel","Cancelar","Annullamento","Abbrechen","Annuler","Anuluj"};
    /**
     * Navigation labels carry their arrow marks inside the text itself, so "Next>>" and "<<Prev"
     * need no extra decoration from the caller.
     */
    public static final String[] STR_BUTTON_NEXT = {"Next>>","Sig>>","Dopo>>","Weiter>>","Suiv>>","Dalej>>"};
    /**
     * Element 1 is "Si" and element 5 "Tak", both words for yes, so this label reads as an
     * affirmative answer in those languages rather than as "Ok".
     */
    public static final String[] STR_BUTTON_OK = {"Ok","Si","Ok","Ok","Ok","Tak"};
    public static final String[] STR_BUTTON_PREV = {"<<Prev","<<Ant","<<Precedente","<<Vorherige","<<Préc","<<Cofnij"};
    public static final String[] STR_BUTTON_PREVIEW = {"Preview","Vista Previa","Anteprima","Vorschau","“Prévisualisation”","Przegląd"};
    public static final String[] STR_BUTTON_REMOVE = {"Remove","Quitar","Rimuovono","Entfernen","Supprimer","Usuń"};
    /**
     * Upper-case label for the cease-fire state, paired with the phrase form on the next line in
     * the same way as alliance and peace.
     */
    public static final String[] STR_CEASE_FIRE = {"CEASE FIRE","TREGUA","ARMISTIZIO","WAFFENSTILLSTAND","CESSEZ-LE-FEU","ROZEJM"};
    public static final String[] STR_CEASE_FIRE_TEATRY = {"A cease-fire","Una tregua","Un'armistizio","Ein Waffenstillstand","Une cessez-le-feu","Rozejm"};
    /**
     * Middle scope of the map ladder: terrain with cities but no units, between STR_TERRAIN and
     * STR_ALL.
     */
    public static final String[] STR_CITIES = {"Terrain & Cities","Terreno y ciudades","Terreno & Città","Terrain & Städte","Terrain & Villes","Tereny & Miasta"};
    /**
     * Most elements end with a space to take a city name, so STR_CITY_OF[ENGLISH] + "Rome" gives
     * "The city of Rome".
     */
    public static final String[] STR_CITY_OF = {"The city of ","La ciudad de ","La città di ","Die Stadt ","La ville de ","Miasto"};
    /**
     * Explains a demanded city that no longer exists: the offer was made on the other player's
     * turn, and the city may have been lost before the receiver's turn.
     */
    public static final String[] STR_CITY_DEMMANDED_NON_EXISTS = {"The barter-maker demands from you a city that does not exist now. The city was maybe destroyed between his/her turn and your turn","El autor de la oferta te exige una ciudad que ya no existe, quizá haya sido destruida entre su turno y el tuyo","Il creatore del’ offerta vi chiede una città che ora non esiste. Forse la città ha ottenuto distrussa fra la sua la vostra girata","Es wurde eine Stadt gefordert, die momentan nicht existiert. Vielleicht wurde sie zwischen Ihrer und seiner Runde zerstört","L’auteur de l’offre vous demande une ville qui n’existe pas actuellement. Cette ville a peut-être été détruite entre son tour et le votre","Oferujący żąda miasto które nie istnieje. Miasto mogło zostać zniszczone pomiędzy tura przeciwnika a twoją"};
    /**
     * Offered-city counterpart of the previous message, for a city the offering player no longer
     * holds when the offer is read.
     */
    public static final String[] STR_CITY_OFFERED_NON_EXISTS = {"The barter-maker offers you a city that does not exist now. The city was maybe destroyed between his/her turn and your turn","El autor de la oferta te ofrece una ciudad que ya no existe, quizá haya sido destruida entre su turno y el tuyo","Il creatore del’ offerta offrono una città che ora non esiste. Forse la città ha ottenuto distrussa fra la sua e la vostra girata","Es wurde eine Stadt angeboten, die momentan nicht existiert. Vielleicht wurde sie zwischen Ihrer und seiner Runde zerstört","L’auteur de l’offre vous propose une ville qui n’existe pas actuellement. Cette ville a peut-être été détruite entre son tour et le votre","Oferujący proponuje ci miasto które nie istnieje. Miasto mogło zostać zniszczone pomiędzy turą przeciwnika a twoją"};
    /**
     * Second password prompt, asking the player to type the same value again.
     */
    public static final String[] STR_CONFIRM_PASSWORD = {"Please confirm password:","Por favor, confirma la contraseña","Prego confermi il codice:","Bitte bestätigen Sie das Paßwort:","Confirmez le mot de passe:","Proszę potwierdzić hasło"};
    /**
     * Credits text; the first five elements put STR_NEW_LINE between their two paragraphs, so the
     * break follows the host system's line separator.
     */
    public static final String[] STR_CREDITS={"Civ2Dip is a team work, and was made by Paul Dumont (aka Tarsis, translator),  Dieter Hahn (aka Ironclad, translator), Tomasz Nowicki (aka kwarta, translator) and Pablo Ortega Ruiz (aka Borealis, programmer)."+STR_NEW_LINE+" This program would be impossible without betatesters: Luis Miguel Sastre Vidal (aka Quetzal) and Robert Halloran (aka player42) leaded the effort. Thank you!","Civ2Dip es el resultado de un trabajo en equipo, y fue realizado por Paul Dumont (alias Tarsis, traductor), Dieter Hahn (alias Ironclad, traductor), Tomasz Nowicki (aka kwarta, traductor) y Pablo Ortega Ruiz (alias Borealis, programador)."+STR_NEW_LINE+" Un programa como este sería imposible sin betatesters: Luis Miguel Sastre Vidal (alias Quetzal) y Robert Halloran (alias player42) dirigieron el esfuerzo. ¡Gracias!","Civ2Dip è un lavoro della squadra ed è stato fatto da Paul Dumont (aka Tarsis, traduttore), Dieter Hahn (aka Ironclad,traduttore), Tomasz Nowicki (aka kwarta, traduttore) e Pablo Ortega Ruiz (aka Borealis, programmatore)."+STR_NEW_LINE+" Un programma gradisce che sarebbe impossibile senza betatesters: Luis Miguel Sastre Vidal (aka Quetzal) e Robert Halloran (aka player42) al piombo lo sforzo. Grazie!","Civ2Dip ist Teamarbeit und wurde von Paul Dumont (aka Tarsis,Übersetzer), Dieter Hahn (aka Ironclad, Übersetzer), Tomasz Nowicki (aka kwarta, Übersetzer) und Pablo Ortega Ruiz (aka Borealis, Programmierer) erstellt."+STR_NEW_LINE+" Ein aufwendiges Programm wie dieses wäre ohne Betatester völlig unmöglich: Luis Miguel Sastre Vidal (aka Quetzal) und Robert Halloran (aka player42) führten das Team an. Danke!"," Civ2Dip est le fruit d'un travail d'équipe réalisé par Paul Dumont (aka Tarsis, traducteur), Dieter Hahn (aka Ironclad, traducteur), Tomasz Nowicki (aka kwarta, traducteur) et Pablo Ortega Ruiz (aka Borealis, programmeur)."+STR_NEW_LINE+" Un programme comme celui-ci serait impossible sans beta-testeurs: Luis Miguel Sastre Vidal (aka Quetzal) et Robert Halloran (aka player42) ont mené cette tâche à bien. Merci!","Civ2Dip to grupa ludzi tworzonych przez Paul Dumont (aka Tarsis, tłumaczenie),  Dieter Hahn (aka Ironclad, tłumaczenie), Tomasz Nowicki (aka kwarta, tłumaczenie) i Pablo Ortega Ruiz (aka Borealis, programowanie). Program tego typu nie mógłby powstać bez betatesterów: Sastre Vidal (aka Quetzal) i Robert Halloran (aka player42) dziękujemy za pomoc!"};
    /**
     * Status lines start with "Current:" in English and the same pattern in the other languages,
     * one array for each of four states: alliance, cease fire, none and peace.
     */
    public static final String[] STR_CURRENT_ALLIANCE = {"Current:Alliance","Actual:Alianza","Corrente:Alleanza","Momentan:Allianz","Actuel:Alliance","Aktualnie:Przymierze"};
    public static final String[] STR_CURRENT_CEASE_FIRE = {"Current:Cease Fire","Actual:Tregua","Corrente:Armistizio","Momentan:Waffenstillstand","Actuel:Cessez-le-feu","Aktualnie:Rozejm"};
    /**
     * The no-relation status; the German element spells it out as a longer phrase, so space for
     * this text should not be sized by the English.
     */
    public static final String[] STR_CURRENT_NONE = {"Current:None","Actual:Ninguno","Corrente:Niente","Momentan:Kein bestimmter Status","Actuel:Rien","Aktualnie:Nic"};
    public static final String[] STR_CURRENT_PEACE = {"Current:Peace","Actual:Paz","Corrente:Pace","Momentan:Frieden","Actuel:Paix","Aktualnie:Pokój"};
    /**
     * Opens the demand part of an offer and ends with a trailing space in most elements, so the
     * demanded item can follow directly: "And demands from you " + item.
     */
    public static final String[] STR_DEMMAND = {"And demands from you ","Y exige de ti ","E richieste da voi","Und verlangt von Ihnen ","Et vous demande ","I żąda od ciebie"};
    /**
     * Tells the player that the generated offer must be sent on the next turn, not the current
     * one, to stop cheating.
     */
    public static final String[] STR_DELAYED_OFFER = {"In order to avoid cheat, your offer has been delayed one turn. That is, you should send the offer generated not this turn, but the next one!","Para evitar trampas, se ha retrasado la oferta generada. El archivo producido ha de enviarse no este turno, sino el siguiente","Per evitare imbrogli, la vostra offerta è stata ritardata di un turno. Cioè, dovete inviare l'offerta generata non in questo turno, ma nel prossimo!","Um Betrug zu vermeiden, wurde Ihr Angebot um eine Runde verzögert. Das heißt, Sie sollten das erzeugte Angebot nicht in dieser Runde senden, sondern in der nächsten!","Afin d’éviter les tricheries, votre offre est retardée d’un tour, ce qui veut dire que l’offre générée doit être envoyée non pas à ce tour mais au prochain!","Aby uniknąć oszustw, twoja oferta została odłożona do następnej tury. To znaczy, że powinieneś wysłać nie tą ture lecz nastepną!"};
    /**
     * Begins with a space so it can be appended right after the sentence that describes an offer.
     */
    public static final String[] STR_DO_YOU_ACCEPT = {" Do you accept the offer?"," ¿Aceptas la oferta?"," accettate l'offerta?"," Akzeptieren Sie das Angebot?"," Acceptez vous la proposition?"," Czy akceptujesz ofertę?"};
    /**
     * Asked when accepting an offer brings a government tech, letting the player choose to start a
     * revolution.
     */
    public static final String[] STR_DO_YOU_WANT_A_REVOLUTION = {"You are going to receive a government tech! Do you want to launch a revolution?","¡Vas a recibir una tecnología de gobierno! ¿Quieres lanzar una revolución?","Sta andando ricevere una tecnologia di governo! Desiderate lanciare un giro?","Sie erhalten eine Regierungsform-Technologie! Wollen Sie eine Revolution starten?","Vous allez recevoir une technologie de gouvernement! Voulez-vous lancer une révolution?","Otrzymasz technologie pozwalającą zmienić ustrój! Czy chcesz dokonać rewolucji?"};
    /**
     * Asked on the side that demands a government tech, so the revolution choice is made in
     * advance and applied only if the barter is accepted.
     */
    public static final String[] STR_DO_YOU_WANT_A_REVOLUTION_WHEN_ACCEPT = {"You demand a government tech! Do you want to launch a revolution if your barter is accepted?","Has exigido una tecnología de govierno. ¿Quieres lanzar una revolución si tu oferta es aceptada?","Chiede una tecnologia di governo! Desiderate lanciare un giro se il vostro richiesta è accettato?","Sie fordern eine Regierungsform-Technologie! Wollen Sie eine Revolution starten wenn Ihr Handel akzeptiert wird?","Vous demandez une technologie de gouvernement! Voulez-vous lancer une révolution si votre proposition est acceptée ?","Żądasz technologi pozwalającej zmienić ustrój! Czy chcesz dokonać rewolucji po zatwierdzeniu handlu?"};
    public static final String[] STR_DONE = {"Done!","¡Hecho!","Fatto!","Erledigt!","C'est fait!","Gotowe!"};
    /**
     * Language names: each array gives one language's name as written in each interface language,
     * so STR_ENGLISH[FRENCH] is "Anglais" and STR_FRENCH[FRENCH] is "Français".
     */
    public static final String[] STR_ENGLISH = {"English","Inglés","Inglese","Englisch","Anglais","Angielski"};
    public static final String[] STR_ERROR = {"Error","Error","Errore","Fehler","Erreur","Błąd"};
    public static final String[] STR_EXTEND_OVERSEAS = {"Extend Oversea","Extender más alla del oceano","Extend Oversea","Extend Oversea","Extend Oversea","Poszerzać za morze"};
    /**
     * Descriptions of the two file kinds used: barter files here and savegame files on the next
     * line.
     */
    public static final String[] STR_EXTENSION_DAT = {"Barter files","Archivos de oferta","File di Baratto","Datei des Handels","Fichiers de négociation","Informacje handlowe"};
    public static final String[] STR_EXTENSION_NET = {"Savegame files","Archivos de partidas grabadas","File di memoria","Savegame","Fichiers de sauvegarde du jeu","Zapisz pliki gry"};
    public static final String[] STR_FILE_NOT_FOUND_ERROR = {"File not found error","Error: El archivo no se encuentra","Non trovato del file","Datei nicht gefunden","Erreur, fichier non trouvé","Błąd, plik nie znaleziony"};
    /**
     * Step of a repair procedure: the player must load the turn file played just before the one
     * being repaired.
     */
    public static final String[] STR_FILE_BEFORE = {"Now, you must load the file of the turn that played just before the one that you want to repair","Ahora debes cargar el turno que jugaste justo antes de éste","Ora dovete caricare il file del turno giocato subito prima di quello che volete riparare","Jetzt müssen Sie die Datei der Runde laden, die direkt vor der zu reparierenden gespielt wurde","Maintenant, vous devez charger le fichier du tour qui précède celui que vous voulez réparer","Teraz musisz wczytać plik poprzedniej tury, tą którą chciałeœ naprawić"};
    /**
     * First password prompt, shown when a file has no password yet; STR_PASSWORD is the prompt for
     * an existing one.
     */
    public static final String[] STR_FIRST_PASSWORD = {"Please enter a NEW password for this file","Por favor introduzca una NUEVA clave para este archivo","Prego digiti un NUOVO codice per queste file","Bitte setzen Sie ein NEUES Paßwort für diese Datei","Entrez un NOUVEAU mot de passe pour ce fichier","Prosze podaj nowe hasło dla tej gry"};
    public static final String[] STR_FRENCH = {"French","Frances","Francese","Französisch","Français","Francuski"};
    /**
     * Salutation with a trailing comma and space in most elements, ready for the leader's name or
     * a sentence to follow.
     */
    public static final String[] STR_GREAT_LEADER = {"Great Leader, ","Gran lider, ","Righello Grande, ","Großer Herrscher, ","Grand Leader, ","Wielki Władca"};
    public static final String[] STR_GERMAN = {"German","Aleman","Tedesco","Deustch","Allemand","Niemiecki"};
    /**
     * Ends with a space because a civilization name comes next, after which the list of techs
     * given is placed.
     */
    public static final String[] STR_GREAT_LIBRARY = {"The Great Library (or its equivalent) has given the following techs to the ","La Gran libería ha dado las siguientes tecnologías (o sus equivalentes) a los ","La Grande Biblioteca (o il suo equivalente) ha dato le seguenti tecnologie ai ","Die Große Bibliothek (oder ihr Gegenstück) hat folgende Technologien gegeben an die ","La Grande Bibliothèque (ou son équivalent) a donné les technologies suivantes aux ","Wielka Biblioteka (lub jej odpowiednik) dała następujące technologie dla "};
    public static final String[] STR_GIVEN = {"Units:","Unidades:","Units","Units","Unités","Jednostki"};
    /**
     * Suffix for an amount; most elements start with a space, so 150 + " gold" reads "150 gold".
     */
    public static final String[] STR_GOLD = {" gold"," oro"," soldi"," Gold"," en or","złoto"};
    /**
     * Prompts with a trailing colon for the amount of gold the player demands and, on the next
     * line, offers.
     */
    public static final String[] STR_GOLD_DEMMAND = {"You demmand some gold:","Demandas oro:","La vostra richiesta un determinato importo:","Sie verlangen diesen Betrag:","Vous demandez de l'or:","Żądasz trochę złota:"};
    public static final String[] STR_GOLD_OFFER = {"Your gold offer:","Oro que ofreces","Vostro offerta moneta:","Ihr Angebot:","Votre proposition d'or:","Oferujesz złoto:"};
    /**
     * Map descriptions from the other leader's side, covering the whole map, cities, a foreign
     * civilization, terrain and units; the foreign-civ form ends with a colon in several languages
     * for the civilization name that follows.
     */
    public static final String[] STR_HIS_ALL_MAP = {"His/her entire map","Todo su mapa","Il/La suo(a) carta","Sein/Ihre Karte","Sa carte complète","Jego/Jej całą mapę"};
    public static final String[] STR_HIS_CITIES_MAP = {"His/her cities map","El mapa de sus ciudades","Il/La suo(a) carta delle città","Karten seiner/ihrer Städte","La carte de ses villes","Jego/Jej mapę miast"};
    public static final String[] STR_HIS_FOREIGN_MAP = {"His/her map about foreign civ:","Su mapa de la civilización extranjera:","Il/La suo(a) carta dei civilizzazioni straniere","Seine/Ihre Karte über fremde Zivilisationen","Sa carte des civilisations étrangères","Jego/Jej mapę innej cywilizacji:"};
    public static final String[] STR_HIS_TERRAIN_MAP = {"His/her terrain map","El mapa de su territorio","Il/La suo(a) carte del terreno","Seine/Ihre Karte über das Terrain","La carte de son territoire","Jego/Jej mapę terenu"};
    public static final String[] STR_HIS_UNITS_MAP = {"His/her units map","El mapa de sus unidades","Il/La suo(a) carte delle unità","Seine/Ihre Karte über Einheiten","La carte de ses unités","Jego/Jej mapę rozmieszczenia jednostek"};
    /**
     * Labels for the horizontal and vertical scale settings.
     */
    public static final String[] STR_HORIZONTAL_SCALE = {"Horizontal scale","Escala horizontal","Horizontal scale","Horizontal scale","Echelle horizontale","Skala pozioma"};
    /**
     * General input/output failure text, kept apart from STR_FILE_NOT_FOUND_ERROR so a missing
     * file gets a more specific message.
     */
    public static final String[] STR_IO_ERROR = {"Input/Output file error","Error leyendo/escribiendo archivo","Errore del file dell'ingreso/uscita","Datei Fehler","Erreur d'Entrée/Sortie du fichier","Błąd przy wgrywaniu/zapisywaniu danych"};
    /**
     * Validation texts for a gold amount that is not acceptable, one for offered gold and one for
     * demanded gold.
     */
    public static final String[] STR_INCORRECT_GOLD_OFFER = {"Incorrect amount of offered gold","Cantidad de oro ofrecida incorrecta","Quantità errata di offerto","Inkorrekter angebotener Betrag","Quantité d'or proposée incorrecte","Nie prawidłowa suma złota została zaproponowana"};
    public static final String[] STR_INCORRECT_GOLD_DEMMAND = {"Incorrect amount of demmanded gold","Cantidad de oro demandada incorrecta", "Quantità errata di richiesta","Inkorrekter offerierter Betrag","Quantité d'or demandée incorrecte","Nie prawidłowa suma złota została zażądana"};
    public static final String[] STR_INTERNAL_ERROR = {"Internal errror","Error Interno","Errore interno","Interner Fehler","Erreur interne","Błąd wewnętrzny"};
    /**
     * The same "INFO" in all six languages, so it reads identically whichever code is used.
     */
    public static final String[] STR_INFO = {"INFO","INFO","INFO","INFO","INFO","INFO"};
    public static final String[] STR_ITALIAN = {"Italian","Italiano","Italiano","Italienisch","Italien","Włoski"};
    public static final String[] STR_LANGUAGE = {"Language:","Lengua:","Lingua:","Sprache:","Langue:","Język:"};
    /**
     * Verb fragment with a trailing space in most elements, followed by the thing being made, as
     * in "Make " + "barter".
     */
    public static final String[] STR_MAKE = {"Make ","Firmar ","Faccia ","Machen Sie ","Faire ","Zaproponuj"};
    public static final String[] STR_MAKE_BARTER = {"Make barter","Hacer oferta","Faccia il baratto","Schlagen Sie einen Handel vor","Faire une proposition","Zaproponuj handel"};
    /**
     * Labels for the map demanded and, on the next line, the map offered.
     */
    public static final String[] STR_MAP_DEMMANDED = {"Map that you demmand","Mapa que demandas","La carte che richiedete","Die Karte, die von Ihnen verlangt wurde","Carte que vous demandez","Mapa której żądasz"};
    public static final String[] STR_MAP_OFFERED = {"Map that you offer","Mapa que ofreces","La carte che offrite","Die Karte, die von Ihnen angeboten wurde","Carte que vous proposez","Mapa którą proponujesz"};
    /**
     * Prefix with a trailing space that expects a value after it: "Maximum " + 500 gives "Maximum
     * 500".
     */
    public static final String[] STR_MAXIMUM = {"Maximum ","Máximo ","Massimo ","Maximum ","Maximum ","Maksymalne "};
    /**
     * Location prefix with a trailing space in most elements, followed by a place name: "Near " +
     * name.
     */
    public static final String[] STR_NEAR_OF = {"Near ","Cerca de ","Near of ","Near of ","Près de ","Blisko "};
    /**
     * Shown when diplomacy is attempted before a password is set; making and viewing barters both
     * need one.
     */
    public static final String[] STR_NO_DIP_WITHOUT_PASSWORD = {"You can not make/view barter withouth setting a password!","No se pueden realizar acciones diplomaticas sin clave","Non potete di faccia/guarda il baratto senza regolare un codice!","Sie können keinen Handel vorschlagen ohne ein Paßwort zu setzen!","Vous ne pouvez pas faire/voir une proposition sans avoir fixé un mot de passe!","Nie możesz proponować/przeglądać ofert handlowych bez ustawienia hasła!"};
    public static final String[] STR_NO_ERROR = {"No error","Sin errores","Senza errori","Ohne Fehler","Sans error","Bez błędnie"};
    /**
     * Shown when the loaded savegame does not have the expected NET format.
     */
    public static final String[] STR_NO_NET_ERROR = {"Not a correct NET File","No es un archivo NET con formato adecuado","Non un file NET corretta","Keine korrekte NET Datei","Fichier NET incorrect","Nie prawidłowy plik NET"};
    /**
     * Shown when the offer demands a tech the receiving player does not have.
     */
    public static final String[] STR_NON_TECH_DEMMANDED = {"The barter-maker ask you for a tech you have not","El autor de la oferta te exige una tecnología que no tienes","Il creatore del’ offerta li chiede una tecnologia che non ha","Der Anbieter forderte eine Technologie von Ihnen die Sie nicht besitzen","L’auteur de l’offre vous demande une technologie que vous n’avez pas.","Oferujący prosi o technologie której nie posiadasz"};
    public static final String[] STR_NON_TECH_OFFERED = {"Internal error: NON_TECH_OFFERED. Please report this bug","Error interno: NON_TECH_OFFERED. Por favor, informa sobre este error","Errore interno: NON_TECH_OFFERED. Prego segnali questo errore","Interner Fehler: NON_TECH_OFFERED. Bitte melden Sie diesen Fehler.","Erreur interne: NON_TECH_OFFERED. Rapportez cette erreur SVP ","Błąd wewnetrzny: NON_TECH_OFFERED. Prosze zgłosić ten bład"};
    public static final String[] STR_NONE = {"NONE","NADA","NIENTE","KEINE","RIEN","NIC"};
    /**
     * Shown when no usable city image file, in BMP or GIF form, is found.
     */
    public static final String[] STR_NO_CITIES_ERROR = {"Not a valid Cities.BMP/Cities.gif found!","No se encontro un Cities.BMP o Cities.GIF válido","Not a valid Cities.BMP/Cities.gif found!","Not a valid Cities.BMP/Cities.gif found!","Not a valid Cities.BMP/Cities.gif found!","Znaleziono błêdny plik! Cities.bmp/Cities.gif"};
    /**
     * Shown when the offer names a different receiving player from the one who loaded it.
     */
    public static final String[] STR_NOT_FOR_YOU = {"This offer is not for you!","¡Esta oferta no es para usted!","Questa offerta non è per voi!","Dieses Angebot ist nicht für Sie!","Cette offre n'est pas pour vous!","Ta propozycja nie jest dla ciebie!"};
    public static final String[] STR_NOT_GOOD_OFFER_ERROR = {"Incorrect offer - The other leader ask you for something that you don't have ","Oferta inválida: te demandan algo que no tienes, ","Offerta errata - l'altra righello vi chiede qualcosa che non abbiate","Inkorrektes Angebot: Der Herrscher verlangte etwas von Ihnen das sie nicht besitzen ","Proposition incorrecte - L'autre leader vous demande quelque chose que vous n'avez pas ","Zła oferta - Proponujący umowę prosi cię o coś czego nie posiadasz"};
    /**
     * Shown when the two password entries differ.
     */
    public static final String[] STR_NOT_MATCH_PASSWORD = {"Passwords does not match!","¡Las contraseñas introducidas no son iguales!","Il codice non è valido!","Nicht korrektes Paßwort!","Les mots de passe ne correspondent pas!","Błędne hasło"};
    public static final String[] STR_NOT_NEW_OFFER_ERROR = {"Obsolete offer","Oferta anticuada","Disusi l'offerta","Veraltetes Angebot","Proposition obsolète","Oferta nie aktualna"};
    /**
     * Shown when the file loaded during repair is not the last turn file.
     */
    public static final String[] STR_NOT_LAST_TURN = {"This is not the last turn file!","¡Este no es el archivo del turno anterior!","Questo non è il file dell'ultimo turno!","Dies ist nicht die Datei der letzten Runde!","Ce n'est pas le fichier du dernier tour!","To nie jest plik ostatniej tury!"};
    /**
     * Explains an obsolete offer: the receiver played the turn before opening it, or has already
     * accepted it.
     */
    public static final String[] STR_OBSOLETE_OFFER = {"This offer is obsolete. That means that you have moved your turn before you opened the offer or that you already have accepted the offer","Esta oferta está obsoleta: eso significa que la has abierto después de jugar tu turno o que ya la has aceptado","Questa offerta è obsoleta. Ciò significa che avete giocato la vostra girata prima avete aperto l'offerta o che già avete accettato l'offerta","Dieses Angebot ist veraltet. Dies Bedeutet entweder haben Sie bereits Ihre Runde gespielt bevor Sie den Handel öffneten oder Sie haben bereits den Handel akzeptiert","Cette proposition est obsolète. Ceci signifie que vous avez joué votre tour avant d’ouvrir l’offre ou que vous l’avez déjà acceptée","Oferta nie aktualna. Oznacza to że wykonałeś swoją turę zanim otworzyłeś ofertę od gracza poprzedzającego albo dlatego że przyjełeś już tą propozycje"};
    /**
     * Headers that end with STR_NEW_LINE, so the item lines appended after them start on a fresh
     * line; STR_OFFER_YOU begins with a space in most elements so it can follow the leader's name:
     * name + " offers you:" + line break.
     */
    public static final String[] STR_OFFER = {"The offer..."+STR_NEW_LINE,"La oferta..."+STR_NEW_LINE,"L'offerta..."+STR_NEW_LINE,"Das Angebot..."+STR_NEW_LINE,"La proposition..."+STR_NEW_LINE,"Proponujesz..."+STR_NEW_LINE};
    public static final String[] STR_OFFER_YOU = {" offers you:"+STR_NEW_LINE," te ofrece:"+STR_NEW_LINE," offerte voi:"+STR_NEW_LINE," bietet Ihnen:"+STR_NEW_LINE," vous propose:"+STR_NEW_LINE,"Propozycja:"+STR_NEW_LINE};
    /**
     * Shown for an offer produced by an older release of this tool.
     */
    public static final String[] STR_OLD_OFFER = {"This offer is for an older version of this utility!","Esta oferta es para una versión anterior de esta utilidad","Questa l'offerta è per una più vecchia versione di questo programma!","Dieser Handel ist für eine bereits veraltete Version des Programms!","Cette proposition est pour une ancienne version de cette utilité!","Propozycja pochodzi ze starszej wersji tego programu!"};
    /**
     * Prompt to pick the leader who will receive the offer, as opposed to STR_SELECT_LEADER_NAME,
     * which asks for the player's own leader.
     */
    public static final String[] STR_OPPOSITE_LEADER = {"Please select the leader name to make offer to","¿A que lider quieres realizar la oferta?","Prego selezioni il nome del re per fare l'offerta a","Bitte wählen Sie den Herrscher dem Sie einen Handel vorschlagen möchten","Sélectionnez le nom du leader à qui vous souhaitez faire une proposition","Wybierz władce któremu chcesz zaproponować oferte"};
    public static final String[] STR_PASSWORD = {"Please enter your password for this file","Por favor introduzca su clave para este archivo","Prego digiti il vostro codice per queste file","Bitte geben Sie Ihr Paßwort für diese Datei ein","Entrez votre mot de passe pour ce fichier","Proszę podaj hasło dla tej gry"};
    /**
     * Shown when the password entered does not match the stored one.
     */
    public static final String[] STR_PASSWORD_ERROR = {"You're a pretender! The password you enter is not valid!","¡Impostor! ¡La clave que has introducido no es la correcta!","Siete un pretender! Il codice che digitate è non valide!","Sie sind ein Usurpator! Paßwort nicht korrekt!","Usurpateur! Le mot de passe entré n'est pas valide!","Nie masz prawa żądzić tym narodem! Hasło które wpisałeś jest błedne!"};
    public static final String[] STR_PEACE = {"PEACE","PAZ","PACE","FRIEDEN","PAIX","POKÓJ"};
    /**
     * Phrase form of the peace state, matching the PEACE label above it.
     */
    public static final String[] STR_PEACE_TEATRY = {"A peace teatry","Un tratado de paz","Un trattato di pace","Ein Friedensvertrag","Un traité de paix","Traktat Pokojowy"};
    public static final String[] STR_POLISH = {"Polish","Polish","Polish","Polish","Polonais","Polski"};
    public static final String[] STR_REVOLUTION = {"Revolution!","¡Revolución!","Giro!","Revolution!","Révolution!","Rewolucja!"};
    /**
     * Label for the repair action that walks through the previous-turn file steps.
     */
    public static final String[] STR_REPAIR = {"Repair","Reparar","Repair","Repair","Réparer","Naprawa"};
    /**
     * Texts for a RULES.TXT that cannot be found in the same folder, and for one that is found but
     * has the wrong format.
     */
    public static final String[] STR_RULES_NOT_FOUND_ERROR= {"Unable to find a correct RULES.TXT in the same folder!","No se puede encontrar el archivo RULES.TXT en el mismo directorio","Incapace trovare un RULES.TXT corretto nello stesso dispositivo di piegatura!","Es wurde keine korrekte RULES.TXT Datei gefunden!","Il n'y a pas de fichier RULES.TXT correct dans le même dossier!","Nie znaleziono poprawnego RULES.TXT w tym samym folderze!"};
    public static final String[] STR_RULES_BAD_FORMAT_ERROR = {"Bad RULES.TXT format","Archivo RULES.TXT con formato incorrecto","Disposizione difettosa di RULES.TXT","Falsches RULES.TXT Format","Format de RULES.TXT incorrect","Zły format pliku RULES.TXT"};
    public static final String[] STR_SAME_DEMMANDER_TRIBUTER = {"Internal error: SAME_DEMMANDER_TRIBUTER. Please report this bug","Error interno: SAME_DEMMANDER_TRIBUTER. Por favor, informa sobre este error","Errore interno: SAME_DEMMANDER_TRIBUTER. Prego segnali questo errore","Interner Fehler: SAME_DEMMANDER_TRIBUTER. Bitte melden Sie diesen Fehler","Erreur interne: SAME_DEMMANDER_TRIBUTER. Rapportez cette erreur SVP ","Błąd wewnętrzny: SAME_DEMMANDER_TRIBUTER. Prosze zgłosić ten błąd"};
    /**
     * Prefix with a trailing space in most elements that takes a tech name: "The secret of " +
     * name.
     */
    public static final String[] STR_SECRET_OF = {"The secret of ","El secreto de ","Il segreto di","Das Geheimnis ","Le secret de ","Sekret"};
    /**
     * Explains that a unit transfer is split into a second offer, to be loaded on the next turn,
     * so a unit cannot be used twice in one turn.
     */
    public static final String[] STR_SECOND_OFFER = {"In order to prevent an unit being used two times a turn, an offer is going to be generated. Please keep that offer and load it the next turn in this same program in order to complete the transfer of units","Para prevenir que una uniad mueva dos veces por turno se generará otra oferta. Por favor, guarda esa oferta y cárgala el siguiente turno para completar la transferencia","In order to prevent an unit being used two times a turn, an offer is going to be generated. Please keep that offer and load it the next turn in this same program in order to complete the transfer of units","In order to prevent an unit being used two times a turn, an offer is going to be generated. Please keep that offer and load it the next turn in this same program in order to complete the transfer of units","In order to prevent an unit being used two times a turn, an offer is going to be generated. Please keep that offer and load it the next turn in this same program in order to complete the transfer of units","Aby zapobiedz uńyciu jednostki dwu krotnie. Proszę zachować tą oferte i wczytać ją w następnej turze aby dokończyć wymiany jednostkami"};
    public static final String[] STR_SECURITY_ERROR = {"Error security!","¡Error de seguridad!","Errore della sicurezza!","Sicherheitsfehler!","Erreur de securité!","Błąd zabezbieczenia!"};
    /**
     * Prompt for the player to choose their own leader name.
     */
    public static final String[] STR_SELECT_LEADER_NAME = {"Please select your leader name","Escoge a tu lider","Per favore selezioni il nome del vostro re","Bitte wählen Sie einen Namen","Sélectionnez le nom du leader","Prosze wybierz imię twojego przywódcy"};
    public static final String[] STR_SET_PASSWORD = {"Set/Change Password","Establecer/Modificar Clave","Fissare/cambiare il codice","Setzen Sie/Ändern Sie das Paßwort","Fixer/Changer le mot de passe","Ustaw/Zmień hasło"};
    public static final String[] STR_SPANISH = {"Spanish","Español","Spagnolo","Spanisch","Espagnol","Hiszpański"};
    /**
     * Label for a single map tile.
     */
    public static final String[] STR_SQUARE = {"Square","Casilla","Square","Square","Case","Kwadrat"};
    /**
     * Labels for demanded and offered techs; the English texts of STR_TECH_DEMMAND and
     * STR_TECH_DEMMANDED are the same, as are those of STR_TECH_OFFER and STR_TECH_OFFERED.
     */
    public static final String[] STR_TECH_DEMMAND = {"You demmand:","Tu demandas","La vostra richiesta:","Sie verlangen:","Vous demandez:","Twoje rządania:"};
    public static final String[] STR_TECH_DEMMANDED =  {"You demmand:","Tu demandas:","La vostra richiesta:","Sie verlangen:","Vous demandez:","Twoje rządania:"};
    public static final String[] STR_TECH_OFFER = {"You offer:","Ofreces:","Vostro offerta:","Sie bieten an:","Vous proposez:","Twoja propozycja:"};
    public static final String[] STR_TECH_OFFERED = {"You offer:","Tu ofreces","Vostro offerta:","Sie bieten an:","Vous proposez:","Twoja propozycja:"};
    /**
     * Narrowest map scope: terrain only, with no cities or units.
     */
    public static final String[] STR_TERRAIN = {"Only Terrain","Solo terreno","Soltanto terreno","Nur Terrain","Terrain seulement","Tylko tereny"};
    public static final String[] STR_TOO_LESS_DEMMANDED_GOLD = {"Internal error: TOO_LESS_DEMMANDED_GOLD. Please report this bug","Error interno: TOO_LESS_DEMMANDED_GOLD. Por favor, informa sobre este error","Errore interno: TOO_LESS_DEMMANDED_GOLD. Prego segnali questo errore","Interner Fehler:TOO_LESS_DEMMANDED_GOLD. Bitte melden Sie diesen Fehler","Erreur interne: TOO_LESS_DEMMANDED_GOLD. Rapportez cette erreur SVP","Błąd wewnętrzny: TOO_LESS_DEMMANDED_GOLD. Prosze zgłosić ten błąd"};
    public static final String[] STR_TOO_LESS_OFFERED_GOLD = {"Internal error: TOO_LESS_OFFERED_GOLD. Please report this bug","Error interno: TOO_LESS_OFFERED_GOLD. Por favor, informa sobre este error","Errore interno: TOO_LESS_OFFERED_GOLD. Prego segnali questo errore","Interner Fehler:TOO_LESS_OFFERED_GOLD.Bitte melden Sie diesen Fehler","Erreur interne: TOO_LESS_OFFERED_GOLD. Rapportez cette erreur SVP","Błąd wewnętrzny: TOO_LESS_OFFERED_GOLD. Prosze zgłosić ten błąd"};
    /**
     * Explains a demand for more gold than the receiver holds, possibly because gold was lost
     * between the two players' turns.
     */
    public static final String[] STR_TOO_MUCH_DEMMANDED_GOLD = {"The barter-maker demands from you more gold that you can afford. Maybe he doesn't know how much gold you have or maybe you have lost some gold between his/her turn and your turn","El autor de la oferta exige más oro del que puedes pagar. Probablemente desconoce cuanto oro tienes, o quizás hayas perdido dinero entre su turno y el tuyo","Il creatore del’ offerta richiesta più oro che potete permettersi. Forse non conosce quanto l'oro voi ha o forse avete perso un certo oro fra la suo e vostra girata","Es wird mehr Gold verlangt als Sie sich leisten können. Vielleicht weiß er nicht wieviel Gold Sie besitzen oder Sie haben Gold innerhalb seiner und Ihrer Runde verloren","L’auteur de l’offre vous demande plus d’or que vous n’en avez. Il ignore probablement combien d’or vous avez, ou peut-être avez-vous perdu de l’or entre son tour et le votre","Proponujący żąda od ciebie więcej złota niż posiadasz. Możliwe że niewie jaką sumą dysponujesz albo utraciłeś część złota pomiedzy turą gracza poprzedzającego a twoją"};
    /**
     * Explains an offer of more gold than the offering player holds at the time the offer is read.
     */
    public static final String[] STR_TOO_MUCH_OFFERED_GOLD = {"The barter-maker offers you more gold that he/she can afford. Maybe he has lost some gold between his/her turn and your turn...","El autor de la oferta ofrece más oro del que puede pagar. Probablemente ha perdido dinero entre su turno y el tuyo","Il creatore offerta più oro che potete permettersi. Forse ha perso un certo oro fra la sua e la vostra girata","Der Anbieter versprach Ihnen mehr Geld als er sich leisten kann. Vielleicht hat er Gold innerhalb seiner und Ihrer Runde verloren.","L’auteur de l’offre vous propose plus d’or qu’il n’en a. Il a probablement perdu de l’or entre son tour et le votre","Proponujący oferuje więcej złota niż posiada. Możliwe że utracił trochę pomiedzy swoją a twoją turą"};
    public static final String[] STR_UNIT_DEMMANDED_NON_EXISTS = {"This error message must not appear. Please report this bug","Este mensaje de error no debería aparecer. Por favor, informa de este error","Questo messaggio di errore non deve comparire. Prego segnali questo errore","Diese Fehlermeldung sollte nicht vorkommen. Bitte melden Sie diesen Fehler","Ce message d’erreur ne doit pas apparaître. Rapportez cette erreur SVP ","Ten błąd nie powinień wystąpic. Prosze zgłosić ten błąd."};
    /**
     * Explains an offered unit that no longer exists, possibly destroyed between the two turns.
     */
    public static final String[] STR_UNIT_OFFERED_NON_EXISTS = {"The barter-maker offers you an unit that does not exist now. The unit get was maybe destroyed between his/her turn and your turn","El autor de la oferta te ofrece una unidad que ya no tiene; quizá haya sido destruida entre su turno y el tuyo","Il creatore offre un'unità che ora non esiste. Forse le unità ottengono distruss fra la sua e la vostra girata","Der Anbieter bot Ihnen Einheiten an, die momentan nicht existieren. Vielleicht wurde sie zerstört zwischen Ihrer und seiner Runde","L’auteur de l’offre vous propose une unité qui n’existe pas actuellement. Cette unité a peut-être été détruite entre son tour et le votre","Proponujący oferuje ci jednostkę która nie istnieje. Możliwe że jednostka została zniszczona pomiedzy turami"};
    /**
     * Map scope with terrain and units but no cities; STR_UNITS_2 on the next line is the bare
     * word for units.
     */
    public static final String[] STR_UNITS = {"Terrain & Units","Terreno y unidades","Terreno & Unità","Terrain & Einheiten", "Terrain & Unités","Tereny & Jednostki"};
    public static final String[] STR_UNITS_2 = {"Units","Unidades","Unitá","Einheiten","Unités","Jednostki"};
    /**
     * Fallback word for an unknown value, with STR_UNKNOW_ERROR as the fallback for an unknown
     * error.
     */
    public static final String[] STR_UNKNOW = {"unknow","desconocido","sconosciuto","Unbekannt","inconnu","nieznany"};
    public static final String[] STR_UNKNOW_ERROR = {"Unknow Error","Error desconocido","Errore Sconosciuto","Unbekannter Fehler","Erreur inconnue","Nieznany błąd"};
    public static final String[] STR_VERTICAL_SCALE = {"Vertical scale","Escala vertical","Vertical scale","Vertical scale","Echelle verticale","Skala Pionowa"};
    public static final String[] STR_VIEW_BARTER = {"View barter","Ver oferta","Guarda il baratto","Handel ansehen","Voir une proposition","Przeglądnij oferte"};
    /**
     * First message of the tool, asking the player to load the .NET savegame.
     */
    public static final String[] STR_WELCOME = {"First of all, we're going to load the .NET file","Para empezar, carguemos el archivo .NET","In primo luogo stiamo andando caricare il file del .NET","Zuerst laden wir die .net Datei","Tout d'abord, nous allons charger le fichier .NET","Na początku wczytaj stan gry z rozszerzeniem .NET"};
    /**
     * Greeting with a trailing space in every element, followed by the leader's title or name.
     */
    public static final String[] STR_WELCOME_LEADER = {"Welcome, great ","Bienvenido, gran ","Benvenuto, grande ","Willkommen, großartiger ","Bienvenue, Grand ","Witaj, wielki "};
    /**
     * Map descriptions from the player's own side, matching the His/her set above; the foreign-civ
     * form again ends with a colon in several languages for the civilization name.
     */
    public static final String[] STR_YOUR_ALL_MAP = {"Your entire map","Todo tu mapa","Il vostro carta","Ihre Karte","Votre carte complète","Twoja cała mapa"};
    public static final String[] STR_YOUR_CITIES_MAP = {"Your cities map","El mapa de tus ciudades","Il vostro carta delle città","Ihre Karte der Städte","La carte de vos villes","Mapa wszystkich twoich miasta"};
    public static final String[] STR_YOUR_FOREIGN_MAP = {"Your map about foreign civ:","Tu mapa de la civilizacion extranjera:","Il vostro carta delle civilizzazioni straniere","Ihre Karte über fremde Zivilisationen","Votre carte des civilisations étrangères","Twoja mapa innej cywilizacji:"};
    public static final String[] STR_YOUR_TERRAIN_MAP = {"Your terrain map","El mapa de tu territorio","Il vostro carta del terreno","Ihre Karte über das Terrain","La carte de votre territoire","Mapa twojego terytorium"};
    /**
     * Element 1 of this array reads "El mapa de sus unidades", the same Spanish text as
     * STR_HIS_UNITS_MAP.
     */
    public static final String[] STR_YOUR_UNITS_MAP = {"Your units map","El mapa de sus unidades","Il vostro carta delle unità","Ihre Karte über Einheiten","La carte de vos unités","Mapa rozmieszczenia twoich jednostek"};

}
