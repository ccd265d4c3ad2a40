/*
 * Scriptul formularului de deranjament (callcenter/editDeranjament.jsp). Pagina isi are functiile in ea si le
 * foloseste pe cele din validation.js si emid-utils.js; de aici nu cheama nimic.
 */
