// Antetul aplicatiilor (incarcat dupa el): taburile si butoanele cu data-href, iesirea din aplicatie si
// ascunderea / afisarea bannerului (tinuta minte in cookie-ul header-status, citit de template-uri).

jQuery(document).on('click', '[data-href]', function () {
    document.location.href = jQuery(this).attr('data-href');
});

jQuery('#applications .logout').click(function () {
    document.location.href = _gAppName + '?action=logout';
    return false;
});

jQuery('#header-toggler').click(function () {
    jQuery('#top-header').toggle();
    COOKIE.setCookie('header-status', jQuery('#top-header').is(':visible') ? 'SHOWN' : 'HIDDEN', 365);
});
