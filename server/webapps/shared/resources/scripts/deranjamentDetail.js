/*
 * Scriptul formularului de deranjament (callcenter/editDeranjament.jsp). Pagina isi are functiile in ea si le
 * foloseste pe cele din validation.js si emid-utils.js.
 */

// Componentele defecte (DeranjamentConstants.COMPONENTE): componente[categorie - 1][element - 1] = perechi [text, cod];
// fillComponentaSelect din pagina umple select-ul COMPONENTA_DEFECTA, paginile de vizualizare citesc [cod][0].
var componente = [
    // PA
    [
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Contactor", 5], ["Transformatoare de curent", 6], ["Defectiuni aferente contoarelor", 7]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // PT
    [
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Contactor", 5], ["Transformatoare de curent", 6], ["Defectiuni aferente contoarelor", 7]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LEA JT
    [
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]]
    ],
    // LES JT
    [
        [["Selectati", -1], ["Cablu", 1], ["Manson", 2]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3], ["Transformatoare de curent (reductoare)", 4]]
    ],
    // Bransamente aeriene
    [
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3], ["Transformatoare de curent (reductoare)", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // Bransamente subterane
    [
        [["Selectati", -1], ["Cablu", 1], ["Manson", 2]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3], ["Transformatoare de curent (reductoare)", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LEA JT iluminat public stradal
    [
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Transformatoare de curent (reductoare)", 5], ["Defectiuni aferente contoarelor", 6]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LES JT iluminat public stradal
    [
        [["Selectati", -1], ["Cablu", 1], ["Manson", 2]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Transformatoare de curent (reductoare)", 5], ["Defectiuni aferente contoarelor", 6]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ]
];
